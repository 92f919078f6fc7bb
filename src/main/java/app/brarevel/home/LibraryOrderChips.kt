package app.brarevel.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import browse2.FlowCollectionLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import browse2.VodClassicCategoryOption
import browse2.ChannelListContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.ui.theme.AppColors
import app.brarevel.dashboard.ShelfRow
import app.chip.ContentSection
import browse2.NavTextButton

/**
 * The library grid's order and filter: a row of the [sortOptions] and one of the [filterOptions],
 * the chosen ones marked; a choice goes to [onSort] / [onFilter].
 */
@Composable
fun LibraryOrderChips(
    sortOptions: List<LibrarySortBy>,
    sortBy: LibrarySortBy,
    onSort: (LibrarySortBy) -> Unit,
    filterOptions: List<LibraryFilterType>,
    filterType: LibraryFilterType,
    onFilter: (LibraryFilterType) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ChoiceRow(stringResource(R.string.library_sort), sortOptions, sortBy, ::sortLabel, onSort)
        ChoiceRow(stringResource(R.string.library_filter), filterOptions, filterType, ::filterLabel, onFilter)
    }
}

@Composable
private fun <T> ChoiceRow(title: String, options: List<T>, chosen: T, label: (T) -> Int, onChoose: (T) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        item { Text(title, color = AppColors.TextSecondary) }
        items(options) { option -> CategoryChipButton(stringResource(label(option)), option == chosen) { onChoose(option) } }
    }
}

// The order's case through the first commit's switch table (LibrarySortSwitchMap: 1 library ... 6 watch count).
private fun sortLabel(sortBy: LibrarySortBy): Int = when (LibrarySortSwitchMap.`$SwitchMap$app$brarevel$home$LibraryFilter`[sortBy.ordinal]) {
    1 -> R.string.library_sort_library
    2 -> R.string.library_sort_title
    3 -> R.string.library_sort_release
    4 -> R.string.library_sort_updated
    5 -> R.string.library_sort_rating
    else -> R.string.library_sort_watch_count
}

private fun filterLabel(filterType: LibraryFilterType): Int = when (filterType) {
    LibraryFilterType.ALL -> R.string.categories_all
    LibraryFilterType.FAVORITES -> R.string.favorites_title
    LibraryFilterType.IN_PROGRESS -> R.string.library_filter_in_progress
    LibraryFilterType.UNWATCHED -> R.string.library_filter_unwatched
    LibraryFilterType.TOP_RATED -> R.string.library_filter_top_rated
    LibraryFilterType.RECENTLY_UPDATED -> R.string.library_filter_recent
}

/**
 * A library shelf, and after it, where [onSeeAll] is given, the first commit's See all ([NavTextButton]), which runs
 * the library's action showing the whole library with the shelf's filter and order (LibraryActionTask and
 * series.LibraryActionHandler: 8 in progress, 9 top rated, others recently updated). An empty shelf is not drawn.
 */
@Composable
fun <T> LibraryShelf(title: String, items: List<T>, label: (T) -> String, detail: (T) -> String?, onClick: (T) -> Unit, onSeeAll: (() -> Unit)? = null) {
    if (items.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        ShelfRow(title, items, label, detail, onClick)
        onSeeAll?.let { NavTextButton(it) }
    }
}

/**
 * A library shelf of titles: the first commit's row ([ContentSection.ItemSection]), each title drawn by [poster] (the
 * first commit's [MediaPosterContent]), then See all as on [LibraryShelf]. An empty shelf is not drawn.
 */
@Composable
fun <T : Any> PosterShelf(title: String, items: List<T>, poster: MediaPosterContent, onSeeAll: (() -> Unit)? = null) {
    if (items.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        ContentSection.ItemSection(title, items, onItemClick = null) { item, _ -> poster(item) }
        onSeeAll?.let { NavTextButton(it) }
    }
}

/**
 * A library shelf drawn by the first commit's [PlaylistContent] (its title and row by [variant]: 0 the movies' fresh
 * shelf, 1 their top rated, 2 the series' fresh, 3 their top rated), then See all as on [LibraryShelf]. [isLocked]
 * marks a title's Locked card, whose click runs [onLocked], another's [onOpen]; a long press runs [onLongPress].
 */
@Composable
fun PlaylistShelf(items: List<*>, isLocked: (Any) -> Boolean, focus: FocusRequester, onLocked: (Any?) -> Unit, onOpen: (Any?) -> Unit, onLongPress: (Any?) -> Unit, variant: Int, onSeeAll: () -> Unit) {
    if (items.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        PlaylistContent(items, isLocked, null, focus, onLocked, onOpen, onLongPress, variant)
        NavTextButton(onSeeAll)
    }
}

/**
 * The item content that the first commit's [PlaylistContent] remembers for its row, named there PlaylistItemContent: the
 * first commit's [MediaItemContent] (the same seven arguments, its modes 0 and 1 movies, 2 and 3 series), as the
 * composable lambda (item, composer, changed) that [rememberComposableLambda][androidx.compose.runtime.internal.rememberComposableLambda] runs.
 */
internal fun PlaylistItemContent(isSelected: (Any) -> Boolean, selectedId: Long?, focus: FocusRequester, onFavoriteToggle: (Any) -> Unit,
    onDetails: (Any) -> Unit, onPlay: (Any) -> Unit, mode: Int): (Any?, Composer, Int) -> Unit =
    { item, composer, changed -> composer.invokeComposable(changed) { MediaItemContent(isSelected, selectedId, focus, onFavoriteToggle, onDetails, onPlay, mode)(item!!) } }

/** The width of a shelf's poster (MediaPosterContent), the cards' own. */
internal val SHELF_POSTER_WIDTH = 136.dp

/**
 * The classic layout's category list, beside the grid: one card per option (the first commit's [VodClassicCategoryOption])
 * drawn by the first commit's row ([ChannelListContent]): its label, Locked while it waits behind the PIN, and its count
 * when it has one; the chosen one marked.
 */
@Composable
fun ClassicCategoryList(options: List<VodClassicCategoryOption>, firstFocus: FocusRequester, modifier: Modifier = Modifier) {
    @Suppress("UNCHECKED_CAST")
    val row = remember(options) { ChannelListContent(options) } as @Composable LazyItemScope.(Int) -> Unit
    LazyColumn(modifier, contentPadding = PaddingValues(vertical = 24.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        items(options.size, key = { options[it].key }) { index ->
            // The first row takes the library's first focus (InitialContentLogger), as the All chip does in the modern layout.
            Box(if (index == 0) Modifier.focusRequester(firstFocus) else Modifier) { row(this@items, index) }
        }
    }
}

/** The width of the classic layout's category list. */
internal val CLASSIC_LIST_WIDTH = 300.dp

/**
 * A library list's load-more: the first commit's trigger (FlowCollectionLambda) runs [loadMore] once the list's last item
 * shows, while [more] pages remain and none is [loading]; it watches again when [key] changes (a page came).
 */
@Composable
fun LoadMoreAtEnd(listState: LazyListState, more: Boolean, loading: Boolean, key: Any?, loadMore: () -> Unit) {
    val atEnd = remember(listState) {
        derivedStateOf { listState.layoutInfo.let { info -> info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1 } }
    }
    LaunchedEffect(more, loading, key) { FlowCollectionLambda(atEnd, more, loading, loadMore)(this) }
}
