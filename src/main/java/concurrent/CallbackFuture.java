/*
 * A CompletableFuture that is also an ObservableFuture. Its listeners run on their executor once
 * the future completes in any way, and the timed get lets an ExecutionException escape without
 * declaring it.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import listenable.ObservableFuture;

public final class CallbackFuture extends CompletableFuture<Object> implements ObservableFuture {
    public final CallbackFuture inner = this;

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        // whenComplete fires at once on a future that is already done, so a listener added late
        // still runs.
        whenComplete((value, thrown) -> executor.execute(runnable));
    }

    // A failure still throws its ExecutionException, undeclared.
    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        try {
            return super.get(timeout, unit);
        } catch (ExecutionException e) {
            throw CallbackFuture.<RuntimeException>rethrow(e);
        }
    }

    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
