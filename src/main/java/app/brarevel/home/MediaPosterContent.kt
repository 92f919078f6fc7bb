/*
 * Renders a fixed-width poster card for a movie when mode is 0, or a series for any other mode. It
 * attaches the focus requester only to the card whose id matches selectedId. Click and long-click
 * handlers are remembered, keyed on their inputs, and passed as () -> Unit. The result of the
 * selection check is passed as the card's compact flag.
 */
package app.brarevel.home

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Dp
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.series.SeriesClickAction
import app.brarevel.search.SeriesSelectAction
import app.chip.ContentSection

class MediaPosterContent(
    private val isSelected: (Any) -> Boolean,
    private val elevation: Dp,
    private val selectedId: Long?,
    private val modifier: FocusRequester,
    private val onFavoriteToggle: (Any) -> Unit,
    private val onDetails: (Any) -> Unit,
    private val onPlay: (Any) -> Unit,
    // 0 renders a movie card, any other value a series card.
    private val mode: Int
) {
    @Composable
    operator fun invoke(media: Any) {
        when (mode) {
            0 -> {
                val movie = media as Movie
                val selected = isSelected(movie)
                // The elevation value is used as the card width. then() appends the focus
                // modifier, so the width holds whether or not this card is the focus target.
                ContentSection.MovieCard(
                    movie = movie,
                    onClick = remember(selected, onFavoriteToggle, movie, onDetails) {
                        // Selection is one of the remember keys, so a selection change rebuilds
                        // the click action with the new state.
                        MovieClickAction(selected, onFavoriteToggle, movie, onDetails, 0)
                    } as () -> Unit,
                    modifier = Modifier.width(elevation).then(
                        if (movie.id == selectedId) Modifier.focusRequester(modifier) else Modifier
                    ),
                    onLongClick = remember(onPlay, movie) { ClickTask(onPlay, movie, 1) } as () -> Unit,
                    compact = selected
                )
            }
            else -> {
                // Any non-zero mode casts to Series, so a Movie passed here throws
                // ClassCastException.
                val series = media as Series
                val selected = isSelected(series)
                ContentSection.SeriesCard(
                    series = series,
                    onClick = remember(selected, onFavoriteToggle, series, onDetails) {
                        SeriesClickAction(selected, onFavoriteToggle, series, onDetails, 0)
                    } as () -> Unit,
                    modifier = Modifier.width(elevation).then(
                        if (series.id == selectedId) Modifier.focusRequester(modifier) else Modifier
                    ),
                    onLongClick = remember(onPlay, series) { SeriesSelectAction(onPlay, series, 1) } as () -> Unit,
                    compact = selected
                )
            }
        }
    }
}
