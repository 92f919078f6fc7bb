package app.brarevel.ui2

import A5.DispatchFunction
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.channel.ui.IndexedListAccessor
import l0.g_2
import app.brarevel.dashboard.SwitchFunction

class ChannelListBuilder(
    val channelsState: MutableState<CategoryListState>,
    val onItemClick: (Int) -> Unit,
    val channelMap: Map<String?, Channel?>,
    val selectedChannelId: MutableState<String?>,
    val viewModel: HomeViewModel,
    val compact: Boolean,
    val showLogo: MutableState<Boolean>,
    val showProgress: Boolean,
    val playbackCallback: (Channel, Category?, String, Long?, Long?) -> Unit,
    val onSelect: (Channel) -> Unit,
    val focusState: MutableState<Float>,
    val itemHeight: Float,
    val playingState: MutableState<Float>,
    val rowCache: Map<*, *>,
    val selectedState: MutableState<Float>,
    val membersState: MutableState<Float>,
    val scrollState: MutableState<*>
) : Function1<LazyListScope, Unit> {
    override fun invoke(p0: LazyListScope) {
        // The channel list is read once per invocation, so count, keys, content types and rows all
        // see the same snapshot.
        val loadLiveChannels = channelsState.value.channels
        val rowRenderer = ChannelRowRenderer(
            loadLiveChannels, onItemClick, channelMap, selectedChannelId, channelsState, viewModel, compact, showLogo, 
            showProgress, playbackCallback, onSelect, focusState, itemHeight, playingState, rowCache, selectedState, membersState, scrollState
        )
        // Count, key function, content-type accessor and row renderer must all index the same
        // list, or keys and rows would disagree when the list changes.
        p0.items(
            loadLiveChannels.size, 
            DispatchFunction(23, SwitchFunction(24), loadLiveChannels), 
            IndexedListAccessor(13, loadLiveChannels), 
            g_2(rowRenderer, true, 802480018)
        )
    }
}
