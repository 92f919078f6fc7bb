/*
 * Turns one shelf input into the library's home shelves. Up to 18 favorite IDs and 18
 * continue-watching IDs are picked and their catalog items loaded. Hidden series are dropped from
 * every shelf, and only non-empty shelves are written to the UI state.
 */
package app.brarevel.series

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class HomeShelvesUpdater(
    private val viewModel: SeriesLibraryViewModel,
) {
    suspend fun run(snapshot: HomeShelfInput) {
        // The hidden favorites form the exclusion set, which is applied to all four shelves, top
        // rated and fresh included.
        val excluded = snapshot.favoriteEntries.asSequence()
            .filter { it.isHidden }
            .map { it.seriesId }
            .toSet()
        // Each shelf looks up at most 18 series.
        val favoriteIds = snapshot.favoriteEntries.asSequence()
            .filter { !it.isHidden }
            .sortedWith(compareByDescending { it.updatedAt })
            .map { it.seriesId }
            .take(18)
            .toList()
        // Sorting by newest comes before the completed filter. The take(18) therefore keeps the 18
        // newest unfinished entries with a position above zero.
        val continueIds = snapshot.recentEntries.asSequence()
            .filter { it.positionMs > 0 }
            .sortedWith(compareByDescending { it.updatedAt })
            .filterNot { it.completed }
            .map { it.seriesId }
            .take(18)
            .toList()

        // An empty ID list skips the repository call. Otherwise first() takes a single emission of
        // the observed items.
        val favoritesData = viewModel.applyExcluded(
            if (favoriteIds.isEmpty()) emptyList()
            else viewModel.toCatalogItems(viewModel.libraryRepository.observeByIds(favoriteIds).first(), favoriteIds),
            excluded,
        )
        val continueData = viewModel.applyExcluded(
            if (continueIds.isEmpty()) emptyList()
            else viewModel.toCatalogItems(viewModel.libraryRepository.observeByIds(continueIds).first(), continueIds),
            excluded,
        )

        viewModel.uiStateFlow.update { current ->
            val shelves = linkedMapOf(
                SeriesShelf.FAVORITES to favoritesData,
                SeriesShelf.CONTINUE to continueData,
                SeriesShelf.TOP_RATED to viewModel.applyExcluded(snapshot.topRated, excluded),
                SeriesShelf.FRESH to viewModel.applyExcluded(snapshot.fresh, excluded),
            ).filterValues { it.isNotEmpty() }

            current.copy(shelves = shelves)
        }
    }
}
