package app.brarevel.playback3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.brarevel.multiview.ListKeyAdapter as LambdaAdapter
import app.brarevel.search.SearchHistoryRequest as ContentTypeChip
import app.brarevel.sync4.SearchTabKeySelector
import app.channel.ui.SearchTabChipItem as CategoryListItemContent
import app.plugin.viewmodel.ListItemLambda

/**
 * Case 23 of the first commit's R8-merged [ActionDispatchLambda], moved here unchanged: the search screen's tab row,
 * a card per tab keyed on its name (CategoryListItemContent kind 2, SearchTabChipItem), the current tab [captureA]
 * marked and described by [captureC], a click handed to [captureB]. The search screen (search/SearchScreen) draws it.
 */
@Suppress("UNCHECKED_CAST")
class SearchTabChipRow(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val chips = ContentTypeChip.values().toList()
        val keyFactory = SearchTabKeySelector()
        val size = chips.size
        val contentType = LambdaAdapter(keyFactory, chips)
        val key = ListItemLambda(1, chips) as (Int) -> Any?
        val content = CategoryListItemContent(
            chips,
            captureA as ContentTypeChip,
            captureB as (Any?) -> Any?,
            captureC as String?,
        )
        scope.items(size, contentType, key, itemContent(composableLambdaInstance(802480018, true, content)))
        return Unit
    }
}
