/*
 * Schedules work for a transport context, given an attempt number and a force flag.
 */
package scheduling;

import transport.TransportContext;

public interface Scheduler {
    void schedule(TransportContext transportContext, int attempt, boolean force);
}
