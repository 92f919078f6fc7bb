package app.brarevel.domain.model

/** Which EPG source and XMLTV channel a provider channel's guide comes from, and how it was matched. */
data class ChannelEpgMapping(
    val id: Long = 0L,
    val providerChannelId: Long,
    val providerId: Long,
    val sourceType: String,
    val epgSourceId: Long? = null,
    val xmltvChannelId: String? = null,
    val matchType: String? = null,
    val confidence: Float = 0f,
    val isManualOverride: Boolean = false,
)
