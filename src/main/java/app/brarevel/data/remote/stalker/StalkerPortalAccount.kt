package app.brarevel.data.remote.stalker

/**
 * Who calls a Stalker portal: the portal address the user entered, the MAC address the box
 * identifies with, and the user agent, time zone and language it reports (blank = the MAG defaults).
 */
data class StalkerPortalAccount(
    val portalUrl: String,
    val macAddress: String,
    val userAgent: String = "",
    val timezone: String = "",
    val locale: String = "",
)

/** One page of a portal's item list, with the totals the portal reports for paging. */
data class StalkerPortalPage(
    val items: List<kotlinx.serialization.json.JsonObject>,
    val totalItems: Int,
    val maxPageItems: Int,
) {
    /** Whether a page after [page] holds more items. */
    fun hasMoreAfter(page: Int): Boolean = maxPageItems > 0 && page * maxPageItems < totalItems
}
