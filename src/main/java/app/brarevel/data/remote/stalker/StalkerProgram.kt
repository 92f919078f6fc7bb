package app.brarevel.data.remote.stalker

/**
 * One programme of a Stalker portal's guide (get_epg_info) as the portal lists it: the portal's channel id, its
 * title and description, its times (epoch milliseconds) and whether the portal's archive keeps it.
 */
data class StalkerProgram(
    val channelId: String,
    val title: String,
    val description: String,
    val startTime: Long,
    val endTime: Long,
    val hasArchive: Boolean,
)
