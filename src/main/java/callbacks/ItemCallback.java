/*
 * Runs when one input of a CombinedFuture finishes. It copies the input's value into that input's
 * slot of the shared values list and handles a failure according to ignoreFailures. The run that
 * brings remaining to zero completes the result with a copy of the list.
 */
package callbacks;

import app.loader.CombinedFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import listenable.ObservableFuture;

public final class ItemCallback implements Runnable {
    private final CombinedFuture future;
    private final int index;
    private final ObservableFuture input;

    public ItemCallback(CombinedFuture future, int index, ObservableFuture input) {
        this.future = future;
        this.index = index;
        this.input = input;
    }

    @Override
    public void run() {
        List values = this.future.values;
        // IndexedRunnable sets values to null once the combined future is done, so a late input
        // changes nothing.
        if (values == null) {
            return;
        }
        try {
            values.set(this.index, this.input.get());
        } catch (Exception e) {
            // A failed input leaves its slot null when failures are ignored.
            if (!this.future.ignoreFailures) {
                if (e instanceof CancellationException) {
                    this.future.cancel(false);
                } else {
                    this.future.result.setException(e instanceof ExecutionException ? e.getCause() : e);
                }
            }
        }
        // The count drops even after an ignored failure, so inputs [fail, "b"] still complete with
        // [null, "b"].
        if (this.future.remaining.decrementAndGet() == 0 && this.future.values != null) {
            this.future.result.set(new ArrayList(values));
        }
    }
}
