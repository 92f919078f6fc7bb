package app.brarevel.ui3

import app.brarevel.groups.GroupedChannelsContent
import app.brarevel.lists.ChannelListHeader

/** Lazy column content of the channel panel: header, optional group section and channel rows. */
class ChannelListContent(
    @JvmField val title: String?,
    @JvmField val groups: List<*>,
    @JvmField val channels: List<*>,
    @JvmField val onDismiss: b8.a_2,
    @JvmField val onBack: b8.a_2,
    @JvmField val onChannelClick: b8.c_2,
    @JvmField val onChannelLongClick: b8.a_2,
    @JvmField val groupChannels: Map<*, *>,
    @JvmField val currentChannelId: Long,
    @JvmField val focusRequester: w0.y_2
) : b8.c_2 {

    override fun invoke(o1: Any?): Any? {
        val scope = o1 as E.i
        val onBack = this.onBack
        val channels = this.channels
        val title = this.title
        val onDismiss = this.onDismiss
        // The header item always comes first, so the list starts with it even when there are no
        // channels or groups.
        val header = ChannelListHeader(channels, title, onDismiss, onBack, 6)
        E.i.p(scope, null, l0.g_2(header, true, 734054820), 3)
        // The category header is shown only for a title that is not blank; null, empty or
        // whitespace-only titles skip it.
        if (title != null && !j8.k_2.X0(title)) {
            E.i.p(scope, null, PlayerComponents.categoryHeaderItem, 3)
        }
        E.i.p(scope, null, PlayerComponents.listHeaderItem, 3)
        val groups: Collection<*> = this.groups
        val empty = groups.isEmpty()
        val onChannelClick = this.onChannelClick
        val onChannelLongClick = this.onChannelLongClick
        // The group section appears only when there are groups; the channel rows come after it
        // either way.
        if (!empty) {
            val groupChannels = this.groupChannels
            val section = GroupedChannelsContent(groups, onDismiss, onChannelClick, onChannelLongClick, groupChannels, 2)
            E.i.p(scope, null, l0.g_2(section, true, -11705710), 3)
        }
        val size = channels.size
        val currentChannelId = this.currentChannelId
        val focusRequester = this.focusRequester
        val rows = ChannelRowContent(channels, currentChannelId, onDismiss, focusRequester, onChannelClick, onChannelLongClick)
        // One row per channel, built by index, so an empty channel list adds no rows.
        E.i.r(scope, size, l0.g_2(rows, true, -472117061))
        return M7.A_2.a
    }
}
