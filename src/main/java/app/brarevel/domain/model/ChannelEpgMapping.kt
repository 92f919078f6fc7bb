package app.brarevel.domain.model

/** Which EPG source and XMLTV channel a live channel's guide comes from. */
data class ChannelEpgMapping(
    val providerId: Long,
    val channelId: Long,
    val epgSourceId: Long? = null,
    val xmltvChannelId: String? = null,
    val isManualOverride: Boolean = false,
)
