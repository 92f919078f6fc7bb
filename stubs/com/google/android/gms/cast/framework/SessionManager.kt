// Stand-in for the Google Cast framework's session manager (play-services-cast-framework is not on Maven
// Central): starts and ends sessions on a chosen receiver and tells the listeners each step.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** A session on one receiver. */
open class Session(val castDevice: CastDevice, val sessionId: String)

/** A cast session: the receiver and the media client that loads streams on it. */
class CastSession(castDevice: CastDevice, sessionId: String) : Session(castDevice, sessionId) {
    val remoteMediaClient = RemoteMediaClient()
}

/** The steps of a session's life, as the session manager reports them. */
interface SessionManagerListener<T : Session> {
    fun onSessionStarting(session: T)
    fun onSessionStarted(session: T, sessionId: String)
    fun onSessionStartFailed(session: T, error: Int)
    fun onSessionEnding(session: T)
    fun onSessionEnded(session: T, error: Int)
    fun onSessionResuming(session: T, sessionId: String)
    fun onSessionResumed(session: T, wasSuspended: Boolean)
    fun onSessionResumeFailed(session: T, error: Int)
    fun onSessionSuspended(session: T, reason: Int)
}

/** [reachable] tells whether a receiver answers; a session on one that doesn't fails to start. */
class SessionManager(private val reachable: (CastDevice) -> Boolean) {
    private val listeners = CopyOnWriteArrayList<SessionManagerListener<CastSession>>()

    /** The session that runs now, or null. */
    var currentCastSession: CastSession? = null
        private set

    fun addSessionManagerListener(listener: SessionManagerListener<CastSession>, type: Class<CastSession>) {
        listeners.addIfAbsent(listener)
    }

    fun removeSessionManagerListener(listener: SessionManagerListener<CastSession>, type: Class<CastSession>) {
        listeners.remove(listener)
    }

    /** Starts a session on [device], ending the one that runs on another receiver; an unreachable one fails. */
    fun startSession(device: CastDevice): CastSession {
        currentCastSession?.let { if (it.castDevice.deviceId == device.deviceId) return it }
        endCurrentSession(true)
        val session = CastSession(device, UUID.randomUUID().toString())
        listeners.forEach { it.onSessionStarting(session) }
        if (!reachable(device)) {
            listeners.forEach { it.onSessionStartFailed(session, NETWORK_ERROR) }
            return session
        }
        currentCastSession = session
        listeners.forEach { it.onSessionStarted(session, session.sessionId) }
        return session
    }

    /** Ends the current session; with [stopCasting] the receiver also stops what it plays. */
    fun endCurrentSession(stopCasting: Boolean) {
        val session = currentCastSession ?: return
        listeners.forEach { it.onSessionEnding(session) }
        if (stopCasting) {
            session.remoteMediaClient.stop()
        }
        currentCastSession = null
        listeners.forEach { it.onSessionEnded(session, 0) }
    }

    companion object {
        /** The framework's status code for a receiver that can't be reached (CastStatusCodes.NETWORK_ERROR). */
        const val NETWORK_ERROR = 7
    }
}
