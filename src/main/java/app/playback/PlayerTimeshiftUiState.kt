package app.playback

import app.timeshift.LiveTimeshiftState

/**
 * Snapshot of timeshift for the player UI; the millisecond fields hold durations.
 */
data class PlayerTimeshiftUiState(
    val available: Boolean,
    val enabledForSession: Boolean,
    val backendLabel: String,
    val bufferedBehindLiveMs: Long,
    val bufferDepthMs: Long,
    val canSeekToLive: Boolean,
    val statusMessage: String,
    val engineState: LiveTimeshiftState,
) {
    /** How far playback stands behind the live edge (the player's "behind live" chip). */
    val liveOffset: Long get() = engineState.currentOffsetFromLiveMs
}
