/*
 * Composes one cell of a lazy movie list. It takes the movie at the given index, works out whether
 * that movie is checked, selected or shown in selection mode, and renders it as a
 * ContentSection.MovieCard. The card's click and long-click actions are held in remembered slots.
 * A focus requester is attached only to the tile matching selectedId while isSelected is false,
 * and mode picks both the group key and the action variant.
 */
package app.brarevel.home

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.brarevel.compose.invokeComposable
import app.chip.ContentSection
import app.brarevel.domain.model.Movie

class MovieListItemContent(
    val movies: List<Movie>,
    val isSelectedPredicate: (Movie) -> Boolean,
    val uiState: CatalogUiState,
    val selectedId: Long?,
    val highlightColor: FocusRequester,
    val onPlay: (Movie) -> Unit,
    val onAddToGroup: (Movie) -> Unit,
    val onRemove: (Movie) -> Unit,
    val selectedMovie: MutableState<Movie?>,
    val isSelected: MutableState<Boolean>,
    val mode: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(LazyItemScope: LazyItemScope, index: Int, composer: Composer, index2: Int) {
        var dirty = index2
        // Bit 4 marks the scope as changed and bit 2 as unchanged; bits 32 and 16 do the same for
        // index.
        if (index2 and 6 == 0) {
            dirty = (if (composer.changed(LazyItemScope)) 4 else 2) or index2
        }
        if (index2 and 48 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Worked case: caller flags of 128 with neither parameter changed give dirty 2|16|128 =
        // 146, so a skipping composer jumps to the group end. If index2 has its 1 bit set, the
        // mask yields 147 and the body always runs.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val movie = movies[index]
        // Any nonzero mode behaves like 1, here and in both action constructors.
        if (mode == 0) {
            composer.startReplaceableGroup(1011974665)
        } else {
            composer.startReplaceableGroup(-432849721)
        }

        val isChecked = isSelectedPredicate(movie)
        val isSelectedMovie = selectedMovie.value == movie
        val isCurrent = uiState.selectionMode

        var highlight: Modifier = Modifier
        // sized is built from the bare Modifier before highlight may gain a focusRequester.
        // 0.6666667 makes the height 1.5 times the width, so a tile 200 wide is 300 tall.
        val sized = highlight.fillMaxWidth(1.0f).aspectRatio(0.6666667f)
        if (!isSelected.value) {
            val id = movie.id
            if (selectedId != null && id == selectedId) {
                highlight = highlight.focusRequester(highlightColor)
            }
        }
        val modifier = sized.then(highlight)

        val empty = Composer.Empty
        val clickChanged = composer.changedInstance(uiState) or composer.changed(isSelectedMovie) or composer.changedInstance(movie) or
            composer.changed(isChecked) or composer.changed(onPlay) or composer.changed(onAddToGroup)
        // Remembered values are read by position, so the click slot must stay before the
        // long-click slot.
        var clickAction = composer.rememberedValue()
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
            composer.updateRememberedValue(clickAction)
        }

        val longClickChanged = composer.changedInstance(uiState) or composer.changed(onRemove) or composer.changedInstance(movie)
        var longClickAction = composer.rememberedValue()
        if (longClickChanged || longClickAction == empty) {
            longClickAction = MovieTileLongClickAction(uiState, onRemove, movie, if (mode == 0) 0 else 1)
            composer.updateRememberedValue(longClickAction)
        }

        composer.invokeComposable(0) { ContentSection.MovieCard(
            movie,
            clickAction as () -> Unit,
            modifier,
            longClickAction as () -> Unit,
            isChecked,
            isCurrent,
            isSelectedMovie
        ) }
        composer.endReplaceableGroup()
    }
}
