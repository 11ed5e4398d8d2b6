/*
 * A clock for measuring intervals that changes to the wall clock do not affect.
 */
package timing;

import android.os.SystemClock;

public final class UptimeClock {
    // Milliseconds since boot.
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
