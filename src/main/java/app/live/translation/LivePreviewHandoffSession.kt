package app.live.translation

import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback.PlayerEvents

/**
 * Pending preview-to-fullscreen handoff for Live TV.
 */
data class LivePreviewHandoffSession(
    val engine: PlayerEvents,
    val channelId: Long,
    val providerId: Long,
    val streamInfo: StreamInfo,
    val pendingFullscreen: Boolean = false,
    val source: NavTarget,
    /** Wall-clock ms when the handoff state last changed. */
    val updatedAtMs: Long = System.currentTimeMillis(),
)
