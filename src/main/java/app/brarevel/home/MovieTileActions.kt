package app.brarevel.home

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Movie

/**
 * The click of the movie grid's cell (the first commit's MovieListItemContent builds it; it exists nowhere), the movie
 * twin of the click that the series grid's cell SeriesItemContent builds: in selection mode it hands the movie to
 * [onPlay]; a click on the chosen movie ([isSelectedMovie]) hands it to [onAddToGroup]; on another it only chooses it.
 * The two modes act alike.
 */
class MovieTileClickAction(
    private val uiState: CatalogUiState,
    private val isSelectedMovie: Boolean,
    private val movie: Movie,
    private val isChecked: Boolean,
    private val onPlay: (Movie) -> Unit,
    private val onAddToGroup: (Movie) -> Unit,
    private val selectedMovie: MutableState<Movie?>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (uiState.selectionMode) {
            onPlay(movie)
        } else if (isSelectedMovie) {
            onAddToGroup(movie)
        } else {
            selectedMovie.value = movie
        }
    }
}

/**
 * The long click of the movie grid's cell (MovieListItemContent; it exists nowhere), as SeriesItemContent's: out of
 * selection mode it hands the movie to [onRemove].
 */
class MovieTileLongClickAction(
    private val uiState: CatalogUiState,
    private val onRemove: (Movie) -> Unit,
    private val movie: Movie,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (!uiState.selectionMode) onRemove(movie)
    }
}
