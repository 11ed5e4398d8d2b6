/*
 * Work that runs to produce one result object.
 */
package sync;

public interface CriticalSection {
    Object execute();
}
