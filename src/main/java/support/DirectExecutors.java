/*
 * A factory for a CallbackExecutor; an exception thrown by a task reaches whoever called execute.
 */
package support;

import executors.CallbackExecutor;

public final class DirectExecutors {
    // Runs each task at once on the calling thread.
    public static CallbackExecutor get() {
        return Runnable::run;
    }
}
