/*
 * A Runnable carrying a type code and a value. run always treats value as a CombinedFuture and
 * clears its futures and values, whatever the type.
 */
package calls;

import app.loader.CombinedFuture;

public final class IndexedRunnable implements Runnable {
    public final int type;
    public final Object value;

    public IndexedRunnable(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    // Type 8: the CombinedFuture is done, so its inputs and partial values are dropped.
    @Override
    public void run() {
        CombinedFuture future = (CombinedFuture) this.value;
        future.futures = null;
        future.values = null;
    }
}
