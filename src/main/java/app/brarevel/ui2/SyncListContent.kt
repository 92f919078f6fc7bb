/*
 * Supplies LazyColumn content as a plain (LazyListScope) -> Unit: invoke registers one lazy item
 * per entry of items, with keys and content types from index accessors over that list. The
 * constructor values are passed unchanged to CategoryItemContent, which draws each row by index.
 */
package app.brarevel.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import keys.KeyLambda
import kotlinx.coroutines.CoroutineScope
import app.channel.ui.IndexedListAccessor

/** LazyColumn content: one item per entry of [items]. */
class SyncListContent(
    val items: List<*>,
    val itemContent: (Any?) -> Unit,
    val rowStates: Map<Any?, Any?>,
    val expanded: Boolean,
    val listState: MutableState<*>,
    val syncRepository: HomeViewModel,
    val selected: MutableState<*>,
    val pending: MutableState<*>,
    val errors: MutableState<*>,
    val loading: MutableState<*>,
    val progress: MutableState<*>,
    val lazyKeys: Map<Any?, Any?>,
    val scope: CoroutineScope,
    val header: MutableState<*>,
    val footer: MutableState<*>,
    val theme: FocusRequester,
    val sortOrder: MutableState<*>,
    val filter: MutableState<*>,
) : ((LazyListScope) -> Unit) {
    /**
     * Covers the unchecked casts to the function types items expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // Built on each invoke and given only to the key accessor; the content-type accessor gets
        // null.
        val key = KeyLambda(23)
        // The key accessor is cast to non-null (Int) -> Any because items requires non-null keys;
        // inside this call this.scope is the class's CoroutineScope, not the shadowing
        // LazyListScope parameter.
        scope.items(
            items.size,
            IndexedListAccessor(22, key, items) as (Int) -> Any,
            IndexedListAccessor(12, null, items),
            // The row is handed on as it is: the served runtime's composable-lambda wrapper is no (scope, index) function.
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
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
