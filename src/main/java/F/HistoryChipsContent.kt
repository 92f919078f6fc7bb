package F

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.channel.ui.SearchRecentChipItem

/**
 * Written, in no file: the recent queries' row content that the first commit's search surface (SearchContent variant 1,
 * moved to multiview/SearchSurfaceContent) hands its LazyRow, kind 11 of a merged class lost wholly: a card per query
 * of [history] keyed by the query, each the first commit's [SearchRecentChipItem] (CategoryListItemContent kind 3),
 * marked when it is the current [query], its click handing it to [onClick].
 */
class HistoryChipsContent(
    val history: List<*>,
    val query: Any?,
    val onClick: Any?,
    val selection: Any?,
    val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        @Suppress("UNCHECKED_CAST")
        scope.items(history.size, key = { history[it]!! }, itemContent = SearchRecentChipItem(history, query, onClick, selection) as @Composable LazyItemScope.(Int) -> Unit)
    }
}
