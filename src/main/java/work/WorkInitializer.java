/*
 * Pairs an EventStore with a Scheduler; the tests run it to reschedule contexts that have events.
 */
package work;

import scheduling.Scheduler;
import store.EventStore;

public final class WorkInitializer {
    public final EventStore store;
    public final Scheduler scheduler;

    public WorkInitializer(EventStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
