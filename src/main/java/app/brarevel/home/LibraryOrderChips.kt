package app.brarevel.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.ui.theme.AppColors
import app.brarevel.dashboard.ShelfRow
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
