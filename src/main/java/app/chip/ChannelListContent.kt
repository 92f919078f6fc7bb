package app.chip

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.brarevel.domain.model.Channel

/**
 * A list's channels, as the first commit's multiview slot picker (multiview/ChannelPickerContent) names the lost
 * merged list body, ChannelListContent(4, onChannelClick, channels): its kind 4, keyed by the channel's id, each item
 * the first commit's channel chip (CatalogItemRenderer kind 4, moved to [ChannelChipItem]), whose click hands the
 * channel to [onItemClick].
 */
class ChannelListContent(val kind: Int, val onItemClick: Function1<*, *>, val items: List<*>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val itemContent = ChannelChipItem(onItemClick, items)
        scope.items(items.size, { index -> (items[index] as Channel).id }) { index -> itemContent.invoke(this, index, currentComposer, 0) }
    }
}
