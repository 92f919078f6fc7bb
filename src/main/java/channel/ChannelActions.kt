package channel

import app.playback.PlayerViewModel

/** The player's channel moves that its recovery actions ask about. */
object ChannelActions {
    /** Whether the channel played before the last switch is still in the list and is not the one playing. */
    fun hasLastChannel(viewModel: PlayerViewModel): Boolean {
        val previous = viewModel.previousChannelIndex
        return previous >= 0 && previous < viewModel.channels.size && previous != viewModel.channelIndex
    }

    /** Plays the channel at [index] of the category's list (PreviousChannelFallback's way back), with the controls shown when [showControls]. */
    fun switchToChannel(viewModel: PlayerViewModel, index: Int, showControls: Boolean) = viewModel.playChannelAt(index, showControls)

    /** Goes back to the channel played before the last switch (the failure notice's "last channel"). */
    fun returnToLastChannel(viewModel: PlayerViewModel) = viewModel.playPreviousChannel()
}
