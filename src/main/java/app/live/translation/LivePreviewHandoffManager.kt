package app.live.translation

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holder for the pending preview-to-fullscreen handoff.
 *
 * [setSession] stores a [LivePreviewHandoffSession] here and releases the engine of the
 * session it replaces. [takePendingSession] hands over the published session when the
 * source matches. [clearSessionFor] drops the stored session without releasing its engine.
 *
 * A 15-second timeout releases a session promoted to fullscreen if it is not cleared first.
 */
class LivePreviewHandoffManager {

    private var session: LivePreviewHandoffSession? = null
    private var flowTimeoutJob: Job? = null
    private var timeoutJob:     Job? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun setSession(
        channelId: Long,
        providerId: Long,
        engine: PlayerEvents,
        source: NavTarget,
        streamInfo: StreamInfo,
    ) {
        // Keep the replaced session so its engine can be released once the new one is stored.
        val oldSession = session
        // A new session cancels any pending fullscreen timeout, so that timer can never release
        // the new engine.
        timeoutJob?.cancel()
        session = LivePreviewHandoffSession(
            channelId    = channelId,
            providerId   = providerId,
            engine       = engine,
            source       = source,
            streamInfo   = streamInfo,
        )
        // Release only when the engine changes; re-setting with the same engine must leave it
        // playing.
        if (oldSession != null && oldSession.engine !== engine) {
            oldSession.engine.release()
        }
    }

    /**
     * Hands [engine], playing [streamInfo] of channel [channelId], to the screen [source] names: the session is
     * stored and published on [sessionState] for that screen to take ([takePendingSession]); one left untaken is
     * dropped and its engine released after 15 seconds.
     */
    fun publishSession(channelId: Long, providerId: Long, engine: PlayerEvents, source: NavTarget, streamInfo: StreamInfo) {
        setSession(channelId, providerId, engine, source, streamInfo)
        flowTimeoutJob?.cancel()
        flowTimeoutJob = scope.launch { handoffFlowExpiryJob(this@LivePreviewHandoffManager) }
        sessionFlow.value = session
    }

    fun setSession(
        channel: Channel,
        streamInfo: StreamInfo,
        engine: PlayerEvents,
        source: NavTarget,
    ) {
        setSession(channel.id, channel.providerId, engine, source, streamInfo)
    }

    /**
     * Promotes an in-place preview session into fullscreen ownership.
     */
    fun promotePendingFullscreen(channelId: Long, engine: PlayerEvents?): Boolean {
        val sess = session ?: return false
        // Promotion needs both the same engine instance and the same channel; a stale caller gets
        // false and changes nothing.
        if (engine == null || sess.engine !== engine || sess.channelId != channelId) return false

        timeoutJob?.cancel()
        session = sess.copy(
            pendingFullscreen = true,
            updatedAtMs = System.currentTimeMillis(),
        )
        // After 15 seconds a still-pending session is dropped and its engine released, unless
        // clear or set ran first.
        timeoutJob = scope.launch {
            delay(15_000)
            session?.let { pending ->
                if (pending.pendingFullscreen) {
                    session = null
                    pending.engine.release()
                }
            }
        }
        return true
    }

    fun clearSessionFor(engine: PlayerEvents?) {
        // A null engine clears whatever session is stored; a non-null one clears only its own.
        val sess = session ?: return
        if (engine != null && sess.engine !== engine) return
        timeoutJob?.cancel()
        flowTimeoutJob?.cancel()
        // The engine is not released here; the caller keeps ownership of it.
        session = null
        sessionFlow.value = null
    }

    /**
     * Retrieves the pending session if the requested source matches, or null.
     *
     * When non-null is returned the session is cleared — the caller becomes the
     * owner of the engine.
     */
    fun takePendingSession(source: NavTarget): LivePreviewHandoffSession? {
        val snap = session ?: return null
        if (snap.source != source) return null
        timeoutJob?.cancel()
        flowTimeoutJob?.cancel()
        session = null
        sessionFlow.value = null
        return snap
    }

    val sessionFlow = MutableStateFlow<LivePreviewHandoffSession?>(null)

    val sessionState = sessionFlow.asStateFlow()
}
