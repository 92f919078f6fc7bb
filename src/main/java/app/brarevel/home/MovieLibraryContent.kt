/*
 * Adds the movie library's rows to a lazy list in a fixed order. Continue watching, favourites,
 * fresh and top rated come first, then one row per category entry, then a loading row and a
 * load-more trigger. Every row gets a key, so a row keeps its identity as the lists change.
 * Callbacks and the shared scroll and focus values are only passed through to the row composables.
 */
package app.brarevel.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory

fun LazyListScope.movieLibraryContent(
    continueWatching: List<PlaybackHistory>,
    favorites: List<Movie>,
    freshMovies: List<Movie>,
    topRatedMovies: List<Movie>,
    allMovies: List<Map.Entry<String, List<Movie>>>,
    state: LibraryUiState,
    onContinueWatchingClick: (PlaybackHistory) -> Unit,
    onFavoriteToggle: (Any?) -> Unit,
    onMovieClick: (Any) -> Boolean,
    rowSpacing: Float,
    scrollState: Long?,
    focusTarget: FocusRequester,
    onMovieFocused: (Any?) -> Unit,
    onMovieLongClick: (Any?) -> Unit,
    onMovieInfoClick: (Any?) -> Unit,
    previewLookup: Map<String, *>,
    // A category row's lock check and its locked category's prompt (CategorySectionItem's categoryFilter, onCategoryClick).
    onCategoryClick: (Category) -> Boolean,
    onCategoryFocused: (Category) -> Unit,
    previewItems: List<Movie>,
    loadMoreAction: () -> Unit,
) {
    // Each fixed row is added only when its list is non-empty, so an empty list adds no item.
    if (continueWatching.isNotEmpty()) {
        item(key = "continue_watching") {
            ListItemContent(continueWatching, onContinueWatchingClick)
        }
    }
    if (favorites.isNotEmpty()) {
        item(key = "favorites_row") {
            FavoritesContent(
                favorites,
                onFavoriteToggle,
                state,
                onMovieClick,
                rowSpacing,
                scrollState,
                focusTarget,
                onMovieFocused,
                onMovieLongClick,
                onMovieInfoClick,
                0,
            )
        }
    }
    if (freshMovies.isNotEmpty()) {
        item(key = "fresh_row") {
            // PlaylistContent gets 0 here and 1 for top rated, which is the only argument that
            // tells the two rows apart.
            PlaylistContent(freshMovies, onMovieClick, scrollState, focusTarget, onMovieFocused, onMovieLongClick, onMovieInfoClick, 0)
        }
    }
    if (topRatedMovies.isNotEmpty()) {
        item(key = "top_rated_row") {
            PlaylistContent(topRatedMovies, onMovieClick, scrollState, focusTarget, onMovieFocused, onMovieLongClick, onMovieInfoClick, 1)
        }
    }
    // Keys are the entries' strings, and lazy list keys must be unique, so two entries with the
    // same key would make Compose throw.
    items(
        allMovies,
        key = { it.key },
    ) { entry ->
        ResultsCountItem(
            entry,
            previewLookup,
            onCategoryClick,
            onCategoryFocused,
            onFavoriteToggle,
            onMovieClick,
            scrollState,
            focusTarget,
            onMovieFocused,
            onMovieLongClick,
            onMovieInfoClick,
        )
    }
    if (state.isPreviewLoading) {
        item(key = "preview_loading") {
            PreviewLoadingItem()
        }
    }
    // The trigger is absent while a preview load or a refresh runs, when no more previews exist,
    // and when no category rows are shown.
    if (state.hasMorePreview && !state.isPreviewLoading && !state.isRefreshing && !allMovies.isEmpty()) {
        item(key = "load_more_preview_trigger") {
            LoadMorePreviewTrigger(allMovies, previewItems, loadMoreAction)
        }
    }
}
