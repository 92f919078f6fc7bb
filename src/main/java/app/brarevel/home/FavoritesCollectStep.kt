package app.brarevel.home

import app.brarevel.domain.model.Favorite
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update

/** Reads each list of favourite rows as movies, kept current, into the favourites shelf. */
class FavoritesCollectStep(private val viewModel: MovieLibraryViewModel, continuation: Continuation<*>?) : suspend (List<Favorite>) -> Unit {
    override suspend fun invoke(favorites: List<Favorite>) {
        viewModel.movieRepository.observeMoviesByIds(favorites.map { LibraryKeyExtractor(14)(it) as Long })
            .collect { movies -> viewModel.uiState.update { it.copy(favorites = movies) } }
    }
}
