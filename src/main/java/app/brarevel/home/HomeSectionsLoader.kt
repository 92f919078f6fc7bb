/*
 * Turns one snapshot of library entries, watch history and ranked lists into the home screen's
 * sections, and writes them into the view model's UI state. Favorites and in-progress history are
 * each capped at 18 ids and resolved to movies. Hidden ids are then removed from every list, and
 * any section left empty is dropped from the map.
 */
package app.brarevel.home

import app.brarevel.domain.model.Movie
import kotlinx.coroutines.flow.first

class HomeSectionsLoader(private val viewModel: MovieLibraryViewModel) {
    suspend fun load(t: MovieLibraryLensDependencies) {
        val excludedIds = t.entries.asSequence().filter { it.isHidden }.map { it.mediaId }.toSet()
        val favorites = t.entries.asSequence()
            .filter { it.isFavorite }
            .sortedWith(compareByDescending { it.updatedAt })
            .map { it.mediaId }
            .take(18)
            .toList()
        // Only partly watched items qualify. For example, an item with progress 0 is skipped even
        // if it was watched recently, and a completed item is skipped however far along it is.
        val continueIds = t.history.asSequence()
            .filter { it.progress > 0 }
            .sortedWith(compareByDescending { it.lastWatchedAt })
            .filterNot { it.isCompleted }
            .map { it.mediaId }
            .take(18)
            .toList()

        // Takes only the first repository emission and reorders it to match the ids, which keeps
        // the recency order. An empty id list skips the query altogether.
        val mapAll: suspend (List<Long>) -> List<Movie> = { ids ->
            if (ids.isEmpty()) emptyList()
            else viewModel.movieRepository.observeMoviesByIds(ids).first()
                .let { viewModel.orderByIds(it, ids) }
        }

        val favoritesMovies = viewModel.excludeIds(mapAll(favorites), excludedIds)
        val continueMovies = viewModel.excludeIds(mapAll(continueIds), excludedIds)

        val s = viewModel.uiState
        // Retry until the state update is applied atomically.
        while (true) {
            val ui = s.value
            val allGroups = mapOf(
                InsertEntityBlock.FAVORITES to favoritesMovies,
                InsertEntityBlock.CONTINUE to continueMovies,
                InsertEntityBlock.TOP_RATED to viewModel.excludeIds(t.topRated, excludedIds),
                InsertEntityBlock.FRESH to viewModel.excludeIds(t.fresh, excludedIds)
            ).filterValues { movies -> movies.isNotEmpty() }
            // A failed compareAndSet means another writer changed the state in between, so the
            // copy is rebuilt from the newer value and its other fields are not lost.
            if (s.compareAndSet(ui, ui.copy(sections = allGroups))) break
        }
    }
}
