/*
 * Builds the body of a lazy list: a premium header, one detailed movie item, and, when movies is
 * non-empty, a spacer followed by a horizontal row of those movies. Most parameters pass straight
 * through to MovieItemContent, while movies and onItemClick feed the row.
 */
package app.brarevel.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Movie

private fun MovieListContent(
    movies: List<Movie>,
    onOpen: () -> Unit,
    showRatings: Boolean,
    movie: Movie,
    score: Float,
    isFavorite: Boolean,
    lastSyncTimestamp: Long,
    isSyncing: Boolean,
    externalRatings: ExternalRatings,
    isWatched: Boolean,
    onFavoriteToggle: () -> Unit,
    onShare: () -> Unit,
    onDownload: () -> Unit,
    onItemAction: (Movie) -> Unit,
    focusRequester: FocusRequester,
    context: Context,
    onItemClick: (Movie) -> Unit,
): (LazyListScope.() -> Unit) {
    return {
        item { PremiumSectionHeader(onClick = onOpen) }
        item {
            MovieItemContent(showRatings = showRatings, movie = movie, score = score, isFavorite = isFavorite, lastSyncTimestamp = lastSyncTimestamp, isSyncing = isSyncing, externalRatings = externalRatings, isWatched = isWatched, onFavoriteToggle = onFavoriteToggle, onShare = onShare, onDownload = onDownload, onItemAction = onItemAction, focusRequester = focusRequester, context = context)
        }
        // An empty list adds neither the spacer nor the row, so the detailed item ends the list.
        if (movies.isNotEmpty()) {
            item { Spacer(Modifier.height(24.dp)) }
            // ListItemContent already returns a LazyItemScope lambda, so it is passed as the
            // item's content directly.
            item(content = ListItemContent(items = movies,
                    onItemClick = onItemClick,))
        }
    }
}
