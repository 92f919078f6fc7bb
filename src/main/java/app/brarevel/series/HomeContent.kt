/*
 * Fills a lazy list for the series home screen: up to four shelves, one row per category item,
 * then a preview spinner and a load-more trigger. Every block is optional and depends on the
 * constructor's lists and the uiState flags. Row composables receive the callbacks and selection
 * state unchanged; this class only decides which rows exist and what keys they carry.
 */
package app.brarevel.series

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Series
import app.brarevel.home.DashboardShelfContent
import app.brarevel.home.PlaylistContent
import app.brarevel.home.FavoritesContent
import app.brarevel.home.ResultsCountItem
import app.brarevel.playback2.LiveSourceComposables
import app.plugin.viewmodel.ListItemLambda
import app.brarevel.sync4.LambdaDispatcher

/** LazyColumn content: shelves, category rows, preview loader and load-more trigger. */
class HomeContent(
    private val continueWatching: List<Any>,
    private val favorites: List<Any>,
    private val freshItems: List<Any>,
    private val topRatedItems: List<Any>,
    private val categoryItems: List<Any>,
    private val uiState: SeriesLibraryUiState,
    private val continueWatchingSeen: List<Any?>?,
    private val onItemClick: (Any) -> Unit,
    private val onRemove: (Any) -> Unit,
    private val onFavoriteToggle: (Any) -> Unit,
    private val onOpenSeries: (Any) -> Unit,
    private val itemSpacing: Float,
    private val selectedCategoryId: Long?,
    private val listState: FocusRequester,
    private val onOpenFavorite: (Favorite) -> Unit,
    private val onPlayEpisode: (Any) -> Unit,
    private val categoryNames: Map<Long, String>,
    private val onCategoryClick: (Category) -> Unit,
    private val onCategoryHold: (Category) -> Unit,
    private val previewItems: List<Series?>?,
    private val onLoadMore: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Shelves appear only when their list is non-empty, each under a fixed string key.
        // Lazy-list keys must be unique, so no category row key may equal one of these strings.
        if (continueWatching.isNotEmpty()) {
            scope.item(key = "continue_watching", content = composableLambdaInstance(419756276, true, LiveSourceComposables(continueWatching, continueWatchingSeen, onItemClick, onRemove, 12)))
        }
        if (favorites.isNotEmpty()) {
            scope.item(key = "favorites_row", content = composableLambdaInstance(-1591005603, true, PlaylistContent(favorites, onFavoriteToggle, uiState, onOpenSeries, itemSpacing, selectedCategoryId, listState, onOpenFavorite, onItemClick, onPlayEpisode, 1)))
        }
        if (freshItems.isNotEmpty()) {
            scope.item(key = "fresh_row", content = composableLambdaInstance(1990315900, true, FavoritesContent(freshItems, onOpenSeries, selectedCategoryId, listState, onOpenFavorite, onItemClick, onPlayEpisode, 2)))
        }
        if (topRatedItems.isNotEmpty()) {
            scope.item(key = "top_rated_row", content = composableLambdaInstance(1276670107, true, FavoritesContent(topRatedItems, onOpenSeries, selectedCategoryId, listState, onOpenFavorite, onItemClick, onPlayEpisode, 3)))
        }
        // Category rows get their key from keySelector and their content type from ListItemLambda,
        // each applied to the element at that index. A row's key therefore depends on its element
        // rather than its position, so rows keep their state when categoryItems is reordered.
        val keySelector = LambdaDispatcher(28)
        val count = categoryItems.size
        scope.items(count, { index -> keySelector.invoke(categoryItems[index]) }, ListItemLambda(10, categoryItems), composableLambdaInstance(802480018, true, DashboardShelfContent(categoryItems, categoryNames, onCategoryClick, onCategoryHold, onFavoriteToggle, onOpenSeries, selectedCategoryId, listState, onOpenFavorite, onItemClick, onPlayEpisode, 1)))
        if (uiState.previewLoading) {
            // The spinner is built inline as a full-width, centred indicator with 16 dp padding,
            // not through composableLambdaInstance.
            scope.item(key = "preview_loading") {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(strokeWidth = 2.dp)
                }
            }
        }
        // The trigger is added only when more previews exist, no load of either kind is running
        // and at least one category row exists. For example, with previewLoading true the spinner
        // shows and the trigger is left out, so onLoadMore is not handed to a new trigger while a
        // load runs.
        if (uiState.hasMorePreview && !uiState.previewLoading && !uiState.loadingMore && categoryItems.isNotEmpty()) {
            scope.item(key = "load_more_preview_trigger", content = composableLambdaInstance(-150621479, true, ResultsCountItem(categoryItems, previewItems, onLoadMore, 1)))
        }
    }
}
