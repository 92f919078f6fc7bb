/*
 * Suspend step that writes an entry for the movie through ContentActions.upsertPlaybackHistory,
 * then marks the selected movie as a favorite in the UI state.
 */
package app.brarevel.home

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.util2.GroupEntries as ContentActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class MovieStateUpdate(
    private val movie: Movie,
    private val viewModel: MovieLibraryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ContentActions.upsertPlaybackHistory(
            movie.providerId,
            MovieLibraryViewModel.streamIdOf(movie),
            ContentType.MOVIE,
            true,
            viewModel.repository
        )
        // Runs only after the upsert returns, so a failed write leaves selectedMovie untouched;
        // the copy replaces any previous selection.
        viewModel.uiState.update { it.copy(selectedMovie = movie.copy(isFavorite = true)) }
    }
}
