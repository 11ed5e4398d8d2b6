/*
 * Combines a list of observable futures into one future whose result is a list with one slot per
 * input. The constructor builds a delegate future and gets its completer back through a Worker
 * resolver, which stores it in result. It then pads values with nulls and registers a per-index
 * callback on each input. Listeners, completion checks and timed gets go to the delegate.
 * Cancelling cancels every input first, and the untimed get waits on the inputs in order before
 * reading the delegate.
 */
package app.loader;

import calls.IndexedRunnable;
import callbacks.ItemCallback;
import concurrent.CallbackFuture;
import concurrent.ResultCompleter;
import executors.CallbackExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import listenable.ObservableFuture;

import support.CallbackFutures;
import support.DirectExecutors;

public final class CombinedFuture implements ObservableFuture {
    /**
     * Completer for the delegate; Worker.setFuture stores it and rejects a second assignment.
     */
    public ResultCompleter result;
    public ArrayList futures;
    /**
     * Per-input result slots, indexed like futures.
     */
    public ArrayList values;
    public final boolean ignoreFailures;
    public final AtomicInteger remaining;
    public final CallbackFuture delegate;

    public CombinedFuture(ArrayList inputs, boolean ignoreFailures, CallbackExecutor executor) {
        this.futures = inputs;
        this.values = new ArrayList(inputs.size());
        this.ignoreFailures = ignoreFailures;
        this.remaining = new AtomicInteger(inputs.size());

        // The empty-input branch below calls result.set at once, so the resolver must have stored
        // the completer by this point.
        this.delegate = CallbackFutures.getFuture(new Worker(0, this));


        addListener(new IndexedRunnable(8, this), DirectExecutors.get());
        // With no inputs the future completes at once with an empty list, and no callbacks are
        // registered.
        if (this.futures.isEmpty()) {
            this.result.set(new ArrayList(this.values));
            return;
        }

        // Padding to full size first lets each callback write its own index, whatever order the
        // inputs finish in.
        for (int i = 0; i < this.futures.size(); i++) {
            this.values.add(null);
        }
        for (int i = 0; i < inputs.size(); i++) {
            ObservableFuture future = (ObservableFuture) inputs.get(i);
            // Each callback gets position i, so results follow input order, not completion order.
            future.addListener(new ItemCallback(this, i, future), executor);
        }
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.inner.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        // Inputs are cancelled before the delegate, with the same interrupt flag; a null list goes
        // straight to the delegate.
        List list = this.futures;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((ObservableFuture) list.get(i)).cancel(mayInterrupt);
            }
        }
        return this.delegate.cancel(mayInterrupt);
    }

    @Override
    public final Object get() {
        try {
            List list = this.futures;
            if (list != null && !isDone()) {
                int size = list.size();
                int i = 0;
                outer:
                while (i < size) {
                    Future future = (ObservableFuture) list.get(i);
                    i++;
                    // Inputs are waited on in order. Errors and interrupts are rethrown. Any other
                    // failure ends the wait early unless ignoreFailures is set, and otherwise the
                    // wait moves on to the next input.
                    while (!future.isDone()) {
                        try {
                            future.get();
                        } catch (Error e) {
                            throw e;
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (Throwable th) {
                            if (!this.ignoreFailures){
                                break outer;
                            }
                        }
                    }
                }
            }

            // Any throwable from waiting or from the delegate, checked or not, leaves through
            // rethrow unchanged.
            return this.delegate.inner.get();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.inner.isDone();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        // Unlike the untimed get, this does not wait on the inputs first; the timeout covers only
        // the delegate.
        return this.delegate.inner.get(timeout, timeUnit);
    }

    // Throws the given throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
