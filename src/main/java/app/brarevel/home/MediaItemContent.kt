/*
 * Renders one carousel item as a movie or series card chosen by mode: modes 0 and 1 cast the item
 * to Movie, and mode 2 or any other value casts it to Series. Each branch attaches the shared
 * FocusRequester only to the item whose id equals selectedId. It also remembers its click and play
 * handlers, keyed on their inputs, so they are rebuilt only when the selection, a callback or the
 * item changes. The branches differ only in the card type and the trailing codes given to the
 * action classes.
 */
package app.brarevel.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.series.SeriesClickAction
import app.brarevel.search.SeriesSelectAction
import app.chip.ContentSection

/**
 * Callers must pass items whose type matches the mode; a mismatch fails the cast with
 * ClassCastException during composition.
 */
class MediaItemContent(
    private val isSelected: (Any) -> Boolean,
    private val selectedId: Long?,
    private val modifier: FocusRequester,
    private val onFavoriteToggle: (Any) -> Unit,
    private val onDetails: (Any) -> Unit,
    private val onPlay: (Any) -> Unit,
    // Selects which card variant and which click actions are used.
    private val mode: Int
) {
    @Composable
    operator fun invoke(item: Any) {
        when (mode) {
            0 -> {
                val movie = item as Movie
                val selected = isSelected(movie)
                // Only the card with the selected id gets the requester, so that card is the only
                // one that focus requests can reach.
                val itemModifier = if (movie.id == selectedId) Modifier.focusRequester(modifier) else Modifier
                // The action captures selected when it is built, so keying on it makes a selection
                // toggle produce a fresh action instead of one that acts on the stale state.
                val onClick = remember(selected, onFavoriteToggle, movie, onDetails) {
                    MovieClickAction(selected, onFavoriteToggle, movie, onDetails, 1)
                }
                val onPlayNow = remember(onPlay, movie) { ClickTask(onPlay, movie, 2) }
                // The remembered actions are cast to () -> Unit, so they must implement that
                // function type or the cast fails.
                ContentSection.MovieCard(movie, onClick as () -> Unit, itemModifier, onPlayNow as () -> Unit, selected)
            }
            1 -> {
                val movie = item as Movie
                val selected = isSelected(movie)
                val itemModifier = if (movie.id == selectedId) Modifier.focusRequester(modifier) else Modifier
                val onClick = remember(selected, onFavoriteToggle, movie, onDetails) {
                    MovieClickAction(selected, onFavoriteToggle, movie, onDetails, 2)
                }
                val onPlayNow = remember(onPlay, movie) { ClickTask(onPlay, movie, 3) }
                ContentSection.MovieCard(movie, onClick as () -> Unit, itemModifier, onPlayNow as () -> Unit, selected)
            }
            2 -> {
                val series = item as Series
                val selected = isSelected(series)
                val itemModifier = if (series.id == selectedId) Modifier.focusRequester(modifier) else Modifier
                val onClick = remember(selected, onFavoriteToggle, series, onDetails) {
                    SeriesClickAction(selected, onFavoriteToggle, series, onDetails, 2)
                }
                val onPlayNow = remember(onPlay, series) { SeriesSelectAction(onPlay, series, 3) }
                ContentSection.SeriesCard(series, onClick as () -> Unit, itemModifier, onPlayNow as () -> Unit, selected)
            }
            else -> {
                val series = item as Series
                val selected = isSelected(series)
                val itemModifier = if (series.id == selectedId) Modifier.focusRequester(modifier) else Modifier
                val onClick = remember(selected, onFavoriteToggle, series, onDetails) {
                    SeriesClickAction(selected, onFavoriteToggle, series, onDetails, 1)
                }
                val onPlayNow = remember(onPlay, series) { SeriesSelectAction(onPlay, series, 2) }
                ContentSection.SeriesCard(series, onClick as () -> Unit, itemModifier, onPlayNow as () -> Unit, selected)
            }
        }
    }
}
