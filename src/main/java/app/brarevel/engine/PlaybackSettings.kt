package app.brarevel.engine

/**
 * What the player's renderers are built from ([app.brarevel.playback.PlaybackRenderersFactory]): the FFmpeg
 * extension's mode for audio and video, the A/V sync sink, and the simple video renderer that never reuses a codec.
 */
data class PlaybackSettings(
    val audioFfmpegMode: FfmpegMode,
    val videoFfmpegMode: FfmpegMode,
    val audioVideoSyncEnabled: Boolean,
    val useSimpleVideoRenderer: Boolean,
)

/** How the FFmpeg extension's renderers join the platform's: after them ([DEFAULT]) or before them ([PREFERRED]). */
enum class FfmpegMode { DEFAULT, PREFERRED }
