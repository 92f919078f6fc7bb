/*
 * Suspend step that calls ContentActions.loadNegatedDurations with the movie's provider and stream
 * id, the category id and ContentType.MOVIE, then stores what it returns as movieGroups in the UI
 * state.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.util2.GroupEntries as ContentActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class MovieCategoryUpdate(
    private val category: Category,
    private val movie: Movie,
    private val viewModel: MovieLibraryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val movieCategories = ContentActions.loadNegatedDurations(
            movie.providerId,
            MovieLibraryViewModel.streamIdOf(movie),
            category.id,
            ContentType.MOVIE,
            true,
            viewModel.repository
        )
        // The returned value replaces movieGroups whole; nothing is written if the call throws.
        viewModel.uiState.update { it.copy(movieGroups = movieCategories) }
    }
}
