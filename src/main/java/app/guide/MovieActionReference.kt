package app.guide

import androidx.lifecycle.viewModelScope
import app.brarevel.home.MovieDetailViewModel
import app.brarevel.home.MovieLibraryViewModel
import kotlinx.coroutines.launch

/**
 * Cases 2 and 5 of the first commit's R8-merged [PlayerActionReference] (bound references to screen actions), moved
 * unchanged: 2 the movie details' favourite button ([MovieDetailViewModel.toggleFavorite]), 5 the movie library's All
 * (its chip and the classic list's row in MoviesScreen). [action] picks the case; [receiver] is the view model it runs on.
 */
class MovieActionReference(val receiver: Any?, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            2 -> {
                val viewModel = receiver as MovieDetailViewModel
                val state = viewModel.uiState.value
                // A favourite change is not started while an update is in progress, and nothing is
                // sent when no movie is loaded.
                if (!state.isUpdating) {
                    val movie = state.movie
                    if (movie != null) {
                        viewModel.viewModelScope.launch { viewModel.updateFavorite(movie, state) }
                    }
                }
            }
            5 -> (receiver as MovieLibraryViewModel).selectCategory("__full_library__")
        }
    }
}
