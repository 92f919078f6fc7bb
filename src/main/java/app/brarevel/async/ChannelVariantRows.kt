package app.brarevel.async

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.LiveChannelVariant
import app.brarevel.ui3.ChannelVariantItemContent

/**
 * The rows of the channel variant picker (ui/ChannelVariantPicker): the default case of the R8-merged
 * [ScreenActionHandler], moved out; its row, ChannelVariantItem (in no file), is the first commit's compiled
 * item lambda ChannelVariantItemContent, which takes the same six values.
 */
class ChannelVariantRows(
    val callback: Any?,
    val item: Any?,
    val context: Any?,
    val selectedState: Any?,
    val loadingState: Any?,
    val dialogState: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // The default branch fills a lazy list with one row per variant. Items are keyed by raw
        // channel id, so ids must be unique in the list or the lazy list will fail on the
        // duplicate key.
        val scope = arg as LazyListScope
        val channels = callback as List<LiveChannelVariant>
        val selectedId = loadingState as Long?
        val focusRequester = dialogState as FocusRequester
        val currentChannel = item as Channel
        val onSelect = context as (Long) -> Unit
        val onDismiss = selectedState as () -> Unit
        scope.items(channels.size, key = { channels[it].rawChannelId },
            itemContent = ChannelVariantItemContent(channels, currentChannel, onSelect, onDismiss, selectedId, focusRequester) as @Composable LazyItemScope.(Int) -> Unit)
        return Unit
    }
}
