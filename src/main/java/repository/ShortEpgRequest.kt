package repository

/** One channel of a short guide request: its guide channel id (when it has one) and its stream id. */
data class ShortEpgRequest(
    val epgChannelId: String?,
    val streamId: Long,
)
