/*
 * Receives the completer of a new CallbackFuture when that future is created.
 */
package concurrent;

public interface FutureResolver {
    Object setFuture(ResultCompleter completer);
}
