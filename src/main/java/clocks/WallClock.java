package clocks;

public final class WallClock {
    // The int only tells callers' clocks apart; every WallClock reads the same wall time.
    public WallClock(int type) {
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
