package castcontrol

import android.content.Context
import android.util.Log
import castevents.CastEvent
import castevents.OpenRouteChooser
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.MediaLoadRequestData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Hands streams to a cast session and follows the session's life. A stream cast while no session runs waits
 * in [pendingLoad] and the route chooser is asked for; the session that then starts (or resumes) loads it.
 */
class CastManager(context: Context) {
    val castController: CastContext? = CastContext.getSharedInstance(context)

    val connectionState = MutableStateFlow(CastConnectionState.DISCONNECTED)

    val events = MutableSharedFlow<CastEvent>(extraBufferCapacity = 8)

    /** The load waiting for a session. */
    var pendingLoad: MediaLoadRequestData? = null

    /** The session this manager loads on, while one runs. */
    var activeSession: CastSession? = null

    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) {
            connectionState.value = CastConnectionState.CONNECTING
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            activeSession = session
            connectionState.value = CastConnectionState.CONNECTED
            val pending = pendingLoad ?: return
            loadMedia(session, pending)
            pendingLoad = null
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            connectionState.value = CastConnectionState.DISCONNECTED
            val pending = pendingLoad
            pendingLoad = null
            if (pending != null) {
                events.tryEmit(CastStartFailed(error))
            }
            Log.w("CastManager", "Cast session failed to start: $error")
        }

        override fun onSessionEnding(session: CastSession) {
            connectionState.value = CastConnectionState.DISCONNECTED
        }

        // Clearing pendingLoad means a later session start will not replay an old load request.
        override fun onSessionEnded(session: CastSession, error: Int) {
            activeSession = null
            connectionState.value = CastConnectionState.DISCONNECTED
            pendingLoad = null
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
            connectionState.value = CastConnectionState.CONNECTING
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            activeSession = session
            connectionState.value = CastConnectionState.CONNECTED
            val pending = pendingLoad ?: return
            loadMedia(session, pending)
            pendingLoad = null
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            connectionState.value = CastConnectionState.DISCONNECTED
            val pending = pendingLoad
            pendingLoad = null
            if (pending != null) {
                events.tryEmit(CastStartFailed(error))
            }
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            connectionState.value = CastConnectionState.CONNECTING
        }
    }

    /** Follows the sessions of the shared cast context and looks for receivers. */
    fun startDiscovery() {
        val controller = castController ?: return
        controller.sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
        controller.sessionManager.currentCastSession?.let {
            activeSession = it
            connectionState.value = CastConnectionState.CONNECTED
        }
        controller.startDiscovery()
    }

    fun stopDiscovery() {
        val controller = castController ?: return
        controller.stopDiscovery()
        controller.sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
    }

    /** Loads [request] on the running session, or keeps it for the session the route chooser starts. */
    fun cast(request: MediaLoadRequestData) {
        val session = activeSession
        if (session != null) {
            loadMedia(session, request)
        } else {
            pendingLoad = request
            events.tryEmit(OpenRouteChooser)
        }
    }

    fun loadMedia(session: CastSession, request: MediaLoadRequestData) {
        session.remoteMediaClient.load(request)
    }
}
