package app.brarevel.async

import androidx.lifecycle.viewModelScope
import app.guide.ChannelFetcher
import app.guide.LiveChannelsViewModel
import kotlinx.coroutines.launch

/**
 * Case 27 of the first commit's R8-merged [ActionDispatcher], moved out unchanged: the EPG override's refresh, which
 * reloads the guide of the override's channel from its source ([ChannelFetcher]); with no channel chosen, nothing.
 */
class EpgOverrideRefreshAction(val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val receiver = this.receiver as LiveChannelsViewModel
        val channel = receiver.selection.value.channel
        if (channel != null) {
            receiver.viewModelScope.launch(block = ChannelFetcher(receiver, channel))
        }
        return Unit
    }
}
