/*
 * Jumps to index plus offset, so 3 and 2 give item 5; an empty items list skips the jump.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToOffsetRoutine(items: List<*>, listState: LazyListState, index: Int, offset: Int) {
    if (items.isEmpty()) {
        return
    }

    val targetIndex = index + offset
    listState.scrollToItem(targetIndex)
}
