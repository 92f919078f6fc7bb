/*
 * Jumps listState to index, skipping the call entirely when items is empty.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemRoutine(items: List<*>, listState: LazyListState, index: Int) {
    if (items.isEmpty()) {
        return
    }

    listState.scrollToItem(index)
}
