package app.brarevel.ui2

import androidx.compose.foundation.lazy.LazyListScope
import content.ContentTypeLambda
import keys.KeyLambda
import kotlinx.coroutines.CoroutineScope
import app.channel.ui.IndexedListAccessor

/** LazyColumn content: one item per entry of [items]. */
class SyncListContent(
    val items: List<*>,
    val itemContent: (Any?) -> Unit,
    val rowStates: Map<Any?, Any?>,
    val expanded: Boolean,
    val listState: d0.X<*>,
    val syncRepository: HomeViewModel,
    val selected: d0.X<*>,
    val pending: d0.X<*>,
    val errors: d0.X<*>,
    val loading: d0.X<*>,
    val progress: d0.X<*>,
    val lazyKeys: Map<Any?, Any?>,
    val scope: CoroutineScope,
    val header: d0.X<*>,
    val footer: d0.X<*>,
    val theme: w0.y_2,
    val sortOrder: d0.X<*>,
    val filter: d0.X<*>,
) : ((LazyListScope) -> Unit) {
    override fun invoke(scope: LazyListScope) {
        // The same key lambda goes to IndexedListAccessor, so every row gets its key from the item
        // at its index.
        val key = KeyLambda(23)
        // The count comes from items.size, and keys, content types and row content all read the
        // same items list, so they stay in step.
        scope.items(
            items.size,
            IndexedListAccessor(22, key, items),
            ContentTypeLambda(12, items),
            l0.g_2(
                CategoryItemContent(
                    items,
                    itemContent,
                    rowStates,
                    expanded,
                    listState,
                    syncRepository,
                    selected,
                    pending,
                    errors,
                    loading,
                    progress,
                    lazyKeys,
                    this.scope,
                    header,
                    footer,
                    theme,
                    sortOrder,
                    filter,
                ),
                true,
                802480018,
            ),
        )
    }
}
