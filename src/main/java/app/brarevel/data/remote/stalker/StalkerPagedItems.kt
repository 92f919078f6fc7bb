/*
 * One page of raw portal JSON items, with its paging counters.
 */
package app.brarevel.data.remote.stalker

import kotlinx.serialization.json.JsonObject

internal data class StalkerPagedItems(
    val items: List<JsonObject>,
    val page: Int,
    val totalPages: Int,
    val pageSize: Int
)
