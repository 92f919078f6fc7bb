package app.brarevel.domain.model

/** One provider stream of a logical live channel; several variants can be grouped into one channel. */
data class LiveChannelVariant(
    val rawChannelId: Long,
    val originalName: String,
    val streamUrl: String,
    val attributes: LiveChannelAttributes = LiveChannelAttributes(),
    val errorCount: Int = 0,
    val observedQuality: LiveChannelObservedQuality? = null,
)
