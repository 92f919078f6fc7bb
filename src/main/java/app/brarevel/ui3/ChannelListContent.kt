/*
 * Builds the channel panel's lazy list in a fixed order each time it is invoked. The list starts
 * with a header item built from the channels, title and callbacks, then a category header when the
 * title has text, then the list header. A grouped-channels section follows when groups exist, and
 * one row is added per channel. The click and long-click callbacks go to both the group section
 * and the channel rows.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.groups.GroupedChannelsContent
import app.brarevel.lists.ChannelListHeader

/** Lazy column content of the channel panel: header, optional group section and channel rows. */
class ChannelListContent(
    @JvmField val title: String?,
    @JvmField val groups: List<*>,
    @JvmField val channels: List<*>,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onBack: () -> Unit,
    @JvmField val onChannelClick: (Any?) -> Any?,
    @JvmField val onChannelLongClick: () -> Unit,
    @JvmField val groupChannels: Map<*, *>,
    @JvmField val currentChannelId: Long,
    @JvmField val focusRequester: FocusRequester
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: LazyListScope) {
        val scope = o1
        val onBack = this.onBack
        val channels = this.channels
        val title = this.title
        val onDismiss = this.onDismiss
        val header = ChannelListHeader(channels, title, onDismiss, onBack, 6)
        scope.item(content = header as @Composable LazyItemScope.() -> Unit)
        // A null, empty or whitespace-only title skips the category header. For example, a blank
        // title, no groups and three channels give five entries: the header, the list header and
        // three rows.
        if (title != null && !title.isBlank()) {
            scope.item(content = PlayerComponents.categoryHeaderItem)
        }
        scope.item(content = PlayerComponents.listHeaderItem)
        val groups: Collection<*> = this.groups
        val empty = groups.isEmpty()
        val onChannelClick = this.onChannelClick
        val onChannelLongClick = this.onChannelLongClick
        if (!empty) {
            val groupChannels = this.groupChannels
            val section = GroupedChannelsContent(groups, onDismiss, onChannelClick, onChannelLongClick, groupChannels, 2)
            scope.item(content = section as @Composable LazyItemScope.() -> Unit)
        }
        val size = channels.size
        val currentChannelId = this.currentChannelId
        val focusRequester = this.focusRequester
        val rows = ListItemContent(channels, currentChannelId, onDismiss, focusRequester, onChannelClick, onChannelLongClick)
        // Rows are indexed 0 to channels.size - 1 over the same list that ListItemContent was
        // given, and the current id and focus requester are passed to every row.
        scope.items(size, itemContent = rows as @Composable LazyItemScope.(Int) -> Unit)
    }
}
