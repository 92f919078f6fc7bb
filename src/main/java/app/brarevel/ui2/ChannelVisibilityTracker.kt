/*
 * Scrolls the category list to the selected channel when needed and moves focus to it, but only
 * while visible. It looks up the channel's index in the current list state and compares it with
 * the visible items.
 */
package app.brarevel.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Channel
import kotlinx.coroutines.CoroutineScope

internal class ChannelVisibilityTracker(private val visible: Boolean, private val listState: LazyListState, private val selectedChannel: MutableState<Channel?>, private val state: MutableState<CategoryListState>, private val listeners: Map<Long, FocusRequester>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (!visible) return
    val channel = selectedChannel.value ?: return
    val target = channel.id
    val idx = (state.value as CategoryListState).channels.indexOfFirst { it.id == target }
    // A selected channel missing from the list ends the call without scrolling or focusing.
    if (idx < 0) return
    val layoutInfo = listState.layoutInfo
    val firstVisible = layoutInfo.visibleItemsInfo.firstOrNull()?.index
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index
    // Scroll first when the channel sits at or beyond the edges of the visible range.
    if (firstVisible != null && lastVisible != null && (idx <= firstVisible || idx >= lastVisible)) {
      // With items 5 to 12 shown, index 5 or 12 scrolls and index 8 does not. With nothing laid
      // out, no scroll happens.
      listState.scrollToItem(idx)
    }
    // Any exception from requestFocus, such as from a requester not yet attached, is swallowed. A
    // channel with no map entry is skipped.
    runCatching {
      listeners[target]?.requestFocus()
    }
  }
}
