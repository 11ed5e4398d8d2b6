/*
 * Creates a CallbackFuture and passes its ResultCompleter to the resolver, which may complete the
 * future at once or keep the completer for later.
 */
package support;

import concurrent.CallbackFuture;
import concurrent.FutureResolver;
import concurrent.ResultCompleter;

public final class CallbackFutures {
    // The resolver gets the completer of the new future before it is returned.
    public static CallbackFuture getFuture(FutureResolver resolver) {
        CallbackFuture future = new CallbackFuture();
        resolver.setFuture(new ResultCompleter(future));
        return future;
    }
}
