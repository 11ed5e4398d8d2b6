/*
 * Checks that ProducerCollector, for branch 0, 1 or 2, moves values from the shared flow, the
 * state flow or the session's updates into owner.latest. It also checks that session updates are
 * dropped when there is no session or when the token changes during collection.
 */
package app.flow

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric, as coroutines look up android.os.Build.
@RunWith(RobolectricTestRunner::class)
class ProducerCollectorTest {
    private val owner = SessionHolder()

    private fun collect(branch: Int, send: suspend () -> Unit = {}) = runBlocking {
        // UNDISPATCHED runs the collector up to its first suspension before send, so the shared
        // flow, which has no replay, does not drop the emission.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { ProducerCollector(owner, branch).collect() }
        send()
        // yield lets the collector take the value before the job is cancelled.
        yield()
        job.cancel()
    }

    @Test
    fun eachBranchHandsValuesToOwner() {
        collect(0) { owner.flows.sharedUpdates.source.emit("shared") }
        assertEquals("shared", owner.latest)
        collect(1) { owner.flows.stateUpdates.source.value = "state" }
        assertEquals("state", owner.latest)
        owner.session = ActiveSession(flowOf("update"))
        owner.token = SessionToken()
        collect(2)
        assertEquals("update", owner.latest)
    }

    @Test
    fun missingSessionOrReplacedTokenDropsUpdates() {
        owner.token = SessionToken()
        collect(2)
        owner.session = ActiveSession(flow {
            owner.token = SessionToken()
            emit("stale")
        })
        collect(2)
        assertNull(owner.latest)
    }
}
