package app.brarevel.home

import app.brarevel.content.ContentActions
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class MovieCategoryUpdate(
    private val category: Category,
    private val movie: Movie,
    private val viewModel: MovieLibraryViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The list returned by the repository call replaces movieCategories in full; if the call
     * throws, the state is left unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val movieCategories = ContentActions.updateMovieCategory(
            movie.providerId,
            MovieLibraryViewModel.streamIdOf(movie),
            category.id,
            ContentType.MOVIE,
            true,
            viewModel.repository
        ) as List<*>
        viewModel.uiState.update { it.copy(movieCategories = movieCategories) }
    }
}
