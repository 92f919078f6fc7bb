/*
 * Opens the detail view for a movie, loading its category entries for the movie's provider and
 * whether any entry exists, and stores both in the UI state.
 */
package app.brarevel.home

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import kotlinx.coroutines.flow.update

class ProviderSortJob(
    private val viewModel: MovieLibraryViewModel,
    private val item: Movie,
) {
    suspend fun run() {
        val ids = listOf(viewModel.contentIdOf(item))
        // Entries are folded to negative absolute values and deduplicated, e.g. [3, -3, 5] becomes
        // [-3, -5].
        val keys =
            ids.flatMap { id ->
                viewModel.categoryRepository.loadEntries(item.providerId, id, ContentType.MOVIE)
            }.map { -kotlin.math.abs(it) }.distinct()
        val canRetry =
            ids.any { id ->
                viewModel.categoryRepository.hasEntry(item.providerId, id, ContentType.MOVIE)
            }
        viewModel.uiState.update {
            it.copy(
                isDetailOpen = true,
                selectedMovie = item.copy(
                    isFavorite = canRetry,
                ),
                movieGroups = keys,
            )
        }
    }
}
