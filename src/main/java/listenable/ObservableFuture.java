/*
 * A Future over Object that also accepts listeners to run when it completes.
 */
package listenable;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ObservableFuture extends Future<Object> {
    // The runnable is run on the executor once this future is done.
    void addListener(Runnable runnable, Executor executor);
}
