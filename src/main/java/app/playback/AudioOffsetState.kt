package app.playback

/** The audio offset the player applies: the global one, a channel's override, a preview, and the one in effect. */
data class AudioOffsetState(
    val globalOffsetMs: Int,
    val channelOverrideMs: Int?,
    val previewOffsetMs: Int?,
    val effectiveOffsetMs: Int,
)
