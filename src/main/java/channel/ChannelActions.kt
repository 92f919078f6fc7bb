package channel

import app.playback.PlayerViewModel

/** The player's channel moves that its recovery actions ask about. */
object ChannelActions {
    /** Whether the channel played before the last switch is still in the list and is not the one playing. */
    fun hasLastChannel(viewModel: PlayerViewModel): Boolean {
        val previous = viewModel.previousChannelIndex
        return previous >= 0 && previous < viewModel.channels.size && previous != viewModel.channelIndex
    }
}
