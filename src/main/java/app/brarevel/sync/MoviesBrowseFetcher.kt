package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery

/**
 * Loads one page of movies for the query; the variant does not change the call.
 */
class MoviesBrowseFetcher(
    val repository: LibraryBrowseRepository,
    val query: LibraryBrowseQuery,
    val variant: Int,
) {
    // Every variant loads the page the same way.
    suspend operator fun invoke(limit: Int, key: MovieBrowseKey?): Any? =
        repository.queryMovies(query, limit, key)
}
