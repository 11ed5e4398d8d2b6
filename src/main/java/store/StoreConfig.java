/*
 * Event store settings; DEFAULT keeps events for 604,800,000 ms, which is seven days.
 */
package store;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(7 * 24 * 60 * 60 * 1000L);

    // Events older than this many milliseconds are cleaned up.
    public final long maxEventAge;

    public StoreConfig(long maxEventAge) {
        this.maxEventAge = maxEventAge;
    }
}
