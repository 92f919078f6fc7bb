package app.live.translation

import kotlinx.coroutines.delay

/**
 * Enforces a 15-second expiry on a pending preview-to-fullscreen handoff.
 * If [LivePreviewHandoffManager.takePendingSession] is not called before the
 * timeout fires, the engine is released and the session cleared.
 */
internal suspend fun handoffFlowExpiryJob(owner: app.live.translation.LivePreviewHandoffManager) {
    // Gives the taker 15 seconds; a session still published then is cleared, stored and published, before its engine
    // is released.
    delay(15_000)
    owner.sessionFlow.value?.let { sess ->
        owner.sessionFlow.value = null
        owner.clearSessionFor(sess.engine)
        sess.engine.release()
    }
}
