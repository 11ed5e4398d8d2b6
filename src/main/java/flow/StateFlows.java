/*
 * A factory that makes a MutableState with the given initial value.
 */
package flow;

public final class StateFlows {
    public static MutableState of(Object initial) {
        return new MutableState(initial);
    }
}
