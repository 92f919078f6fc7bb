package app.network.client

/**
 * Buffering thresholds for playback.
 *
 * @param label a name for the policy.
 * @param minBufferMs The minimum amount of buffer to maintain.
 * @param maxBufferMs The maximum amount of buffer to maintain when trying to fill the buffer.
 * @param playbackBufferMs The amount of buffer required before playback can start or resume.
 * @param rebufferMs The amount of buffer required to resume playback after a stall.
 * @param prioritizeTimeOverSizeThresholds Whether the time thresholds take priority over the size threshold.
 */
data class PlaybackBufferPolicy(
    val label: String,
    val minBufferMs: Int,
    val maxBufferMs: Int,
    val playbackBufferMs: Int,
    val rebufferMs: Int,
    val targetBufferBytes: Int,
    val prioritizeTimeOverSizeThresholds: Boolean = true,
    val qualityReason: String = "baseline",
    val lowMemoryCapped: Boolean = false,
)
