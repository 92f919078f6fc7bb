package app.brarevel.home

import app.brarevel.components.MovieCard
import app.brarevel.domain.model.Movie

class MovieListItemContent(
    val movies: List<Movie>,
    val isSelectedPredicate: (Movie) -> Boolean,
    val uiState: CatalogUiState,
    val selectedId: Long?,
    val highlightColor: w0.y_2,
    val onPlay: (Movie) -> Unit,
    val onAddToGroup: (Movie) -> Unit,
    val onRemove: (Movie) -> Unit,
    val selectedMovie: d0.X<Movie?>,
    val isSelected: d0.X<Boolean>,
    val mode: Int
) : (F.i, Int, d0.q_2, Int) -> Unit {
    override fun invoke(LazyItemScope: F.i, index: Int, composer: d0.q_2, index2: Int) {
        var dirty = index2
        // Parameters not yet marked stable are checked here: bit 4 or 32 means changed, 2 or 16
        // means unchanged.
        if (index2 and 6 == 0) {
            dirty = (if (composer.f(LazyItemScope)) 4 else 2) or index2
        }
        if (index2 and 48 == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        // With nothing changed, the whole tile is skipped.
        if (!composer.S(dirty and 1, dirty and 147 != 146)) {
            composer.V()
            return
        }
        val movie = movies[index]
        // The two modes open differently keyed groups, so tiles from one mode never reuse the
        // slots of the other.
        if (mode == 0) {
            composer.b0(1011974665)
        } else {
            composer.b0(-432849721)
        }

        val isChecked = isSelectedPredicate(movie)
        val isSelectedMovie = selectedMovie.value == movie
        val isCurrent = uiState.showProgress

        var highlight: r0.p_2 = r0.m_2.b
        // The tile fills the width with a 2:3 aspect ratio, for example 300 wide gives 200 high.
        val sized = C.c_2.i(C.v0_2.e(highlight, 1.0f), 0.6666667f)
        // The selected-id highlight only shows while multi-select is off.
        if (!isSelected.value) {
            val id = movie.id
            if (selectedId != null && id == selectedId) {
                highlight = w0.d_2.k(highlight, highlightColor)
            }
        }
        val modifier = sized.d(highlight)

        val empty = d0.l.a
        // The click lambda is rebuilt when any value it captures changes; a stale lambda would act
        // on old state.
        val clickChanged = composer.h(uiState) or composer.g(isSelectedMovie) or composer.h(movie) or
            composer.g(isChecked) or composer.f(onPlay) or composer.f(onAddToGroup)
        var clickAction = composer.P()
        if (clickChanged || clickAction == empty) {
            clickAction = MovieTileClickAction(
                uiState,
                isSelectedMovie,
                movie,
                isChecked,
                onPlay,
                onAddToGroup,
                selectedMovie,
                if (mode == 0) 0 else 1
            )
            composer.m0(clickAction)
        }

        // The long-click action is cached separately, so a change to onRemove does not rebuild the
        // click action.
        val longClickChanged = composer.h(uiState) or composer.f(onRemove) or composer.h(movie)
        var longClickAction = composer.P()
        if (longClickChanged || longClickAction == empty) {
            longClickAction = MovieTileLongClickAction(uiState, onRemove, movie, if (mode == 0) 0 else 1)
            composer.m0(longClickAction)
        }

        MovieCard(
            movie,
            clickAction as () -> Unit,
            modifier,
            longClickAction as () -> Unit,
            isChecked,
            isCurrent,
            isSelectedMovie,
            0.0f,
            0.0f,
            composer,
            0,
            800
        )
        composer.p(false)
    }
}
