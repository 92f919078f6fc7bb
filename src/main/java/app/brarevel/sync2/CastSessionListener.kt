package app.brarevel.sync2

import android.util.Log
import castcontrol.CastConnectionState
import castcontrol.CastManager
import castcontrol.CastStartFailed
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener as SessionListener
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The cast manager's session listener: the session cases of the R8-merged PlayerBridge (its kind for a
 * [CastManager] target), moved unchanged. CastManager registers it with the cast context's session manager.
 */
class CastSessionListener(val target: CastManager) : SessionListener<CastSession> {
    /**
     * Clearing pendingLoad means a later session start will not replay an old load request.
     */
    override fun onSessionEnded(session: CastSession, error: Int) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.DISCONNECTED)
        manager.pendingLoad = null
    }

    override fun onSessionStarting(session: CastSession) {
        (target as CastManager).connectionState.update(null, CastConnectionState.CONNECTING)
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.DISCONNECTED)
        val pending = manager.pendingLoad
        manager.pendingLoad = null
        // CastStartFailed is emitted only when a load was waiting. A plain connection failure with
        // nothing queued only changes the state.
        if (pending != null) {
            manager.events.tryEmit(CastStartFailed(error))
        }
    }

    override fun onSessionEnding(session: CastSession) {
        (target as CastManager).connectionState.update(null, CastConnectionState.DISCONNECTED)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.DISCONNECTED)
        val pending = manager.pendingLoad
        manager.pendingLoad = null
        if (pending != null) {
            manager.events.tryEmit(CastStartFailed(error))
        }
        Log.w("CastManager", "Cast session failed to start: $error")
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.CONNECTED)
        val pending = manager.pendingLoad ?: return
        // The pending load is sent on the new session first and cleared afterwards. If loadMedia
        // throws, the request stays pending.
        manager.loadMedia(session, pending)
        manager.pendingLoad = null
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        val manager = target as CastManager
        manager.connectionState.update(null, CastConnectionState.CONNECTED)
        val pending = manager.pendingLoad ?: return
        manager.loadMedia(session, pending)
        manager.pendingLoad = null
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        (target as CastManager).connectionState.update(null, CastConnectionState.CONNECTING)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        (target as CastManager).connectionState.update(null, CastConnectionState.CONNECTING)
    }
}

/** The state flow's own update with no expected state (StateFlowImpl.updateState(null, value)): sets [value]. */
private fun <T> MutableStateFlow<T>.update(expected: T?, value: T) {
    this.value = value
}
