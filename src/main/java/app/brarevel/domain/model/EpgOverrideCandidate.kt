package app.brarevel.domain.model

/** An XMLTV channel of an EPG source that a live channel's guide can be pointed at. */
data class EpgOverrideCandidate(
    val epgSourceId: Long,
    val epgSourceName: String,
    val xmltvChannelId: String,
    val displayName: String,
)
