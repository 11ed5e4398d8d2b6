/*
 * Collects one of three update sources, chosen by branch: 0 and 1 feed shared or state updates
 * into a StateEmitter, and any other value collects the current session's updates into a
 * ResultHandler.
 */
package app.flow

import kotlin.jvm.internal.Ref

class ProducerCollector(private val owner: SessionHolder, private val branch: Int) {
    suspend fun collect() {
        when (branch) {
            0 -> owner.flows.sharedUpdates.source.collect(StateEmitter(owner, 0))
            1 -> FlowUtils.collectInto(owner.flows.stateUpdates.source, StateEmitter(owner, 1))
            else -> {
                val holder = Ref.ObjectRef<SessionToken?>()
                val session: ActiveSession?
                synchronized(owner.lock) {
                    session = owner.session
                    holder.element = owner.token
                }
                val token = holder.element
                // Updates are only collected while both a session and its token are set.
                if (session != null && token != null) {
                    session.updates.collect(ResultHandler(holder, 4, owner))
                }
            }
        }
    }
}
