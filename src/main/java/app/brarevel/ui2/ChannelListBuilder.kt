/*
 * Supplies the content of a lazy channel list. Each time Compose invokes it on a LazyListScope, it
 * reads the current channels, wraps them and all the shared states in one ChannelRowRenderer, and
 * registers one item per channel. Each item's key and content type come from that same list.
 */
package app.brarevel.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.channel.ui.IndexedListAccessor
import keys.KeyLambda

class ChannelListBuilder(
    val channelsState: MutableState<CategoryListState>,
    val onItemClick: (Channel) -> Boolean,
    val channelMap: MutableMap<Long, FocusRequester>,
    val selectedChannelId: MutableState<Long?>,
    val viewModel: HomeViewModel,
    val compact: Boolean,
    val showLogo: MutableState<Boolean>,
    val showProgress: Boolean,
    val playbackCallback: (Channel, Category?, Any?, Long?, Long?) -> Unit,
    val onSelect: (Channel) -> Any?,
    val focusState: MutableState<String?>,
    val itemHeight: Float,
    val playingState: MutableState<Channel?>,
    val rowCache: Map<Long, String>,
    val selectedState: MutableState<*>,
    val membersState: MutableState<Boolean>,
    val scrollState: MutableState<Channel?>
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: LazyListScope) {
        // Read once per invocation, so the count, keys, content types and rows all index the same
        // list even if channelsState changes later. An empty list adds no items.
        val loadLiveChannels = channelsState.value.channels
        val rowRenderer = ChannelRowRenderer(
            loadLiveChannels, onItemClick, channelMap, selectedChannelId, channelsState, viewModel, compact, showLogo, 
            showProgress, playbackCallback, onSelect, focusState, itemHeight, playingState, rowCache, selectedState, membersState, scrollState
        )
        // Follows LazyListScope.items(count, key, contentType, itemContent): the first accessor
        // gives each index's key and the second gives its content type.
        p0.items(
            loadLiveChannels.size, 
            IndexedListAccessor(22, KeyLambda(24), loadLiveChannels) as (Int) -> Any,
            IndexedListAccessor(13, loadLiveChannels),
            // The row is handed on as it is: the served runtime's composable-lambda wrapper is no (scope, index) function.
            rowRenderer as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
