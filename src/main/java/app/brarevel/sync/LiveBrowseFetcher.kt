package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery

/**
 * Same shape as the movies fetcher, but reads live items through the sync repository.
 */
class LiveBrowseFetcher(
    val repository: LibraryRepository,
    val query: LibraryBrowseQuery,
    val variant: Int,
) {
    // Every variant loads the page the same way.
    suspend operator fun invoke(limit: Int, key: LiveBrowseKey?): Any? =
        repository.queryLive(query, limit, key)
}
