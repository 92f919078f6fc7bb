package app.brarevel.sync2

import kotlinx.serialization.json.JsonObject

/** One page ([page], numbered from 1) of a Stalker category's items, and whether more pages follow. */
internal data class StalkerItemsResponse(
    val items: List<JsonObject>,
    val page: Int,
    val hasMore: Boolean,
)
