package app.brarevel.domain.model

/** The video format last seen playing a live channel, and how often it played. */
data class LiveChannelObservedQuality(
    val lastObservedWidth: Int = 0,
    val lastObservedHeight: Int = 0,
    val lastObservedBitrate: Int = 0,
    val lastObservedFrameRate: Float = 0f,
    val successCount: Int = 0,
    val lastSuccessfulAt: Long = 0L,
)
