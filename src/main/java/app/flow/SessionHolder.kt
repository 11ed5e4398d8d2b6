/*
 * Shared session state: lock guards the session and token pair that ResultHandler compares
 * against, flows holds a shared flow without replay and a state flow starting at null, and latest
 * receives the collected values.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SessionHolder {
    val lock = Any()
    var session: ActiveSession? = null
    var token: SessionToken? = null
    val flows = SessionFlows()

    // The last value that any collector handed on.
    @Volatile
    var latest: Any? = null
}

class SessionFlows {
    val sharedUpdates = UpdateSource(MutableSharedFlow<Any?>())
    val stateUpdates = UpdateSource(MutableStateFlow<Any?>(null))
}

class UpdateSource<F>(val source: F)

class ActiveSession(val updates: Flow<Any?>)

class SessionToken
