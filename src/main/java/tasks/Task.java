/*
 * A one-shot result holder. finish records the outcome under the lock and then notifies the
 * listeners added so far. A listener added after that is called at once, on the thread that adds
 * it.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

// Completes once, then calls each listener of the matching type.
public final class Task {
    private final List<Object> listeners = new ArrayList<>();
    private boolean done;
    private boolean canceled;
    private Object result;
    private Exception failure;

    public void addListener(Object listener) {
        synchronized (this) {
            if (!this.done) {
                this.listeners.add(listener);
                return;
            }
        }
        // This call is made outside synchronized, so listener code never runs while the monitor is
        // held.
        call(listener);
    }

    public void complete() {
        finish(null, null, false);
    }

    public void finish(Object result, Exception failure, boolean canceled) {
        synchronized (this) {
            // A second finish, such as a duplicate answer, returns here and changes nothing.
            if (this.done) {
                return;
            }
            this.done = true;
            this.result = result;
            this.failure = failure;
            this.canceled = canceled;
        }
        for (Object listener : this.listeners) {
            call(listener);
        }
    }

    private void call(Object listener) {
        // Cancel takes precedence over failure, and failure over a result. A listener that does
        // not implement the matching interface is skipped.
        if (this.canceled) {
            if (listener instanceof CanceledListener) {
                ((CanceledListener) listener).onCanceled();
            }
        } else if (this.failure != null) {
            if (listener instanceof FailureListener) {
                ((FailureListener) listener).onFailure(this.failure);
            }
        } else if (listener instanceof SuccessListener) {
            ((SuccessListener) listener).onSuccess(this.result);
        }
    }
}
