package app.brarevel.domain.model

/** A stream of a live channel offered in the quality picker. */
data class ChannelQualityOption(
    val rawChannelId: Long,
    val label: String,
)
