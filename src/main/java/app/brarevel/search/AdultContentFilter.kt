/*
 * Turns each catalog snapshot into a finished SearchUiState for the wrapped collector. When
 * parental control is strict, it first hides restricted items, and it copies in the query length
 * and unlocked category ids given at construction.
 */
package app.brarevel.search

import app.commands.CatalogSnapshot
import kotlinx.coroutines.flow.FlowCollector

class AdultContentFilter(
    private val upstream: FlowCollector<SearchUiState>,
    private val parentalControlLevel: Int,
    private val queryLength: Int,
    private val unlockedCategoryIds: Set<Long>
) : FlowCollector<CatalogSnapshot> {
    override suspend fun emit(catalog: CatalogSnapshot) {
        // Levels above 1 hide adult and user-protected items
        val filter = parentalControlLevel > 1
        val channels = if (filter) {
            catalog.channels.filterNot { it.isAdult || it.isUserProtected }
        } else {
            catalog.channels
        }
        val movies = if (filter) {
            catalog.movies.filterNot { it.isAdult || it.isUserProtected }
        } else {
            catalog.movies
        }
        val series = if (filter) {
            catalog.series.filterNot { it.isAdult || it.isUserProtected }
        } else {
            catalog.series
        }
        // Loading is cleared and hasSearched is set, and the snapshot's error flag is copied over
        // alongside whatever items it carried.
        upstream.emit(
            SearchUiState(
                channels = channels,
                movies = movies,
                series = series,
                isLoading = false,
                hasSearched = true,
                hasSearchError = catalog.hasError,
                parentalControlLevel = parentalControlLevel,
                hasActiveProvider = true,
                queryLength = queryLength,
                unlockedCategoryIds = unlockedCategoryIds
            )
        )
    }
}
