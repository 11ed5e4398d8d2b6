/*
 * Completes its CallbackFuture with a value or a failure; each method returns false if the future
 * was already complete.
 */
package concurrent;

public final class ResultCompleter {
    private final CallbackFuture future;

    public ResultCompleter(CallbackFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable thrown) {
        return future.completeExceptionally(thrown);
    }
}
