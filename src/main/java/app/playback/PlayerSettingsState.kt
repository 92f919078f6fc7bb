/*
 * Holds audio-video offsets in milliseconds: global, per-channel override, preview and effective.
 */
package app.playback

data class PlayerAudioVideoOffsetUiState(
    val globalOffsetMs: Int,
    val channelOverrideMs: Int?,
    val previewOffsetMs: Int?,
    val effectiveOffsetMs: Int
)
