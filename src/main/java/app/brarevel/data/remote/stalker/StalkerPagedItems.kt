package app.brarevel.data.remote.stalker

/**
 * One page of raw portal items plus its paging counters.
 */
internal data class StalkerPagedItems(
    val items: List<ModeOptionLambda>,
    val page: Int,
    val totalPages: Int,
    val pageSize: Int
)
