package app.brarevel.domain.model

/** One page of results; [totalCount] counts every match, [hasMore] tells whether another page follows. */
data class PagedResult<T>(
    val items: List<T>,
    val totalCount: Int,
    val offset: Int,
    val limit: Int,
    val hasMore: Boolean = offset + items.size < totalCount,
)
