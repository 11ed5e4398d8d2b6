/*
 * Clock that reports wall time in milliseconds since the Unix epoch.
 */
package clocks;

public final class WallClock {
    // The int is taken as callers give it; every WallClock reads the same wall time.
    public WallClock(int type) {
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
