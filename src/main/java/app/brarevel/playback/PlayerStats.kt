/*
 * Holds an immutable snapshot of playback statistics. Every field has a default, so an empty
 * constructor gives a placeholder with "Unknown" codec names, zero counters and false flags.
 */
package app.brarevel.playback

/**
 * As a data class, snapshots compare field by field, and copy() changes only the named fields.
 */
data class PlayerStats(
    val videoCodec: String = "Unknown",
    val audioCodec: String = "Unknown",
    val videoDecoderName: String = "Unknown",
    val audioDecoderName: String = "Unknown",
    val ffmpegAvailable: Boolean = false,
    val ffmpegVersion: String? = null,
    val audioOutputPath: String = "UNKNOWN",
    val compatibilityDecisionSource: String = "DEFAULT",
    val activeDecoderPolicy: String = "AUTO",
    val renderSurfaceType: String = "SURFACE_VIEW",
    val audioVideoSyncEnabled: Boolean = false,
    val audioVideoSyncSinkActive: Boolean = false,
    val videoStallCount: Int = 0,
    val lastVideoFrameAgoMs: Long = 0L,
    val videoBitrate: Int = 0,
    val droppedFrames: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val bandwidthEstimate: Long = 0L,
    val bufferedDurationMs: Long = 0L,
    val rebufferCount: Int = 0,
    val ttffMs: Long = 0L,
    val autoplayStarted: Boolean = false,
    // The buffer's figures that the player's statistics mirror (PlayerStatsCollector) copies; no sampler fills them yet.
    val bufferHealth: Float = 0f,
    val audioBufferMs: Long = 0L,
    val videoBufferMs: Long = 0L,
    val audioStraightArrivalMs: Long = 0L,
    val videoStraightArrivalMs: Long = 0L,
    val audioPlaybackAdvanceMs: Long = 0L,
    val videoPlaybackAdvanceMs: Long = 0L,
    val isBuffering: Boolean = false,
    val bufferFetchSpeed: Long = 0L,
    val bufferEnergyPercent: Int = 0,
    val lastCodecChange: String = ""
)
