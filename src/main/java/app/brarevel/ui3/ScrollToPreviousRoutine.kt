/*
 * Moves the list one item back, keeping the current pixel offset; at item 0 it stays there.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToPreviousRoutine(listState: LazyListState) {
    var index = listState.firstVisibleItemIndex - 1
    if (index < 0) {
        index = 0
    }
    val offset = listState.firstVisibleItemScrollOffset
    listState.scrollToItem(index, offset)
}
