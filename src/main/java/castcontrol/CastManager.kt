package castcontrol

import android.content.Context
import app.brarevel.sync2.CastSessionListener
import castevents.CastEvent
import castevents.OpenRouteChooser
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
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

    /**
     * The session this manager loads on: the cast context's current one (CastDisconnect clears it before it ends
     * the session, which clears the context's).
     */
    var activeSession: CastSession?
        get() = castController?.sessionManager?.currentCastSession
        set(_) {}

    /** The first commit's session listener (the session cases of sync2/PlayerBridge). */
    private val sessionListener = CastSessionListener(this)

    /** Follows the sessions of the shared cast context and looks for receivers. */
    fun startDiscovery() {
        val controller = castController ?: return
        controller.sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
        if (controller.sessionManager.currentCastSession != null) {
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
