/*
 * Build per-item composable lambdas for favorite-aware movie and series cards: each lambda reads
 * the favorite state once, attaches the shared focus requester only to the item whose id equals
 * selectedId, and wires the card's callbacks to that item.
 */
package app.brarevel.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

@Composable
private fun MediaItemContent2(
    isFavorite: (Movie) -> Boolean,
    selectedId: Long?,
    focusRequester: FocusRequester,
    onToggleFavorite: (Movie) -> Unit,
    removeRecent: (Movie) -> Unit,
    onOpen: (Movie) -> Unit,
): @Composable
(Movie) -> Unit = { movie ->
    val itemFavorite = isFavorite(movie)
    // Only the item matching the selected id receives the focus requester.
    val selectionModifier = if (movie.id == selectedId) {
        // A null selectedId never equals a movie's non-null Long id, so no movie card gets the
        // requester.
        Modifier.focusRequester(focusRequester)
    } else {
        // Plain Modifier adds nothing, so other cards keep default focus behavior.
        Modifier
    }
    MovieCard(
        movie,
        { if (itemFavorite) onToggleFavorite(movie) else removeRecent(movie) },
        selectionModifier,
        { onOpen(movie) },
        itemFavorite,
    )
}

@Composable
private fun SeriesMediaItemContent(
    isFavorite: (Series) -> Boolean,
    selectedId: Long?,
    focusRequester: FocusRequester,
    onToggleFavorite: (Series) -> Unit,
    removeRecent: (Series) -> Unit,
    onOpen: (Series) -> Unit,
): @Composable
(Series) -> Unit = { series ->
    val itemFavorite = isFavorite(series)
    var selectionModifier: Modifier = Modifier
    // Only the item matching the selected id receives the focus requester.
    if (series.id == selectedId) {
        // Same rule as the movie variant, built by reassigning a var instead of an if-expression.
        selectionModifier = Modifier.focusRequester(focusRequester)
    }
    SeriesCard(
        series,
        { if (itemFavorite) onToggleFavorite(series) else removeRecent(series) },
        selectionModifier,
        { onOpen(series) },
        itemFavorite,
    )
}
