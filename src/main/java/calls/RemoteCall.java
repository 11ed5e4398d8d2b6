/*
 * One call made with a client and the TaskSource that receives its answer.
 */
package calls;

public interface RemoteCall {
    void accept(Object client, Object taskSource);
}
