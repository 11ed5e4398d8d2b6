/*
 * Two flow collectors that store every value they receive in SessionHolder.latest. ResultHandler
 * stores a value only while the token in its Ref is the very object in owner.token, checked under
 * owner.lock. collectInto suspends while a flow is collected into such a collector.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateEmitter(private val owner: SessionHolder, val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        owner.latest = value
    }
}

class ResultHandler(
    private val holder: Ref.ObjectRef<SessionToken?>,
    val index: Int,
    private val owner: SessionHolder,
) : FlowCollector<Any?> {
    // A value from a session whose token was replaced is dropped.
    override suspend fun emit(value: Any?) {
        synchronized(owner.lock) {
            if (holder.element === owner.token) {
                owner.latest = value
            }
        }
    }
}

object FlowUtils {
    suspend fun <T> collectInto(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
