/*
 * Moves the list one item forward while keeping the first item's pixel offset, clamped to the last
 * item.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToNextRoutine(listState: LazyListState) {
    var index = listState.firstVisibleItemIndex + 1
    val rawNext = listState.layoutInfo.totalItemsCount - 1
    if (index > rawNext) {
        index = rawNext
    }
    // With zero items the clamp yields -1, so no scroll happens.
    if (index >= 0) {
        val offset = listState.firstVisibleItemScrollOffset
        listState.scrollToItem(index, offset)
    }
}
