/*
 * Holds everything the search screen renders; the defaults describe an idle screen with no
 * provider, no query and no results.
 */
package app.brarevel.search

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

data class SearchUiState(
    val channels: List<Channel> = emptyList(),
    val movies: List<Movie> = emptyList(),
    val series: List<Series> = emptyList(),
    val isLoading: Boolean = false,
    val hasSearched: Boolean = false,
    val hasSearchError: Boolean = false,
    val parentalControlLevel: Int = 0,
    val hasActiveProvider: Boolean = false,
    val queryLength: Int = 0,
    val unlockedCategoryIds: Set<Long> = emptySet()
) {
    /**
     * False before any search, so an idle screen does not count as empty; true while loading,
     * since the lists start empty.
     */
    fun hasNoResults(): Boolean =
        hasSearched && channels.isEmpty() && movies.isEmpty() && series.isEmpty()
}
