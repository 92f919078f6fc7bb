package app.brarevel.navigation

import app.playback.PlayerViewModel

/** Moves between the player's channels (ViewEventHandler). */
object ChannelNavigation {
    /** The index of the channel after the one playing, wrapping around; -1 without channels. */
    fun getNextIndex(viewModel: PlayerViewModel): Int =
        if (viewModel.channels.isEmpty()) -1 else (viewModel.channelIndex + 1).mod(viewModel.channels.size)

    /** Plays the channel at [index] of the player's channels; the controls show unless [quiet]. */
    fun selectChannel(viewModel: PlayerViewModel, index: Int, quiet: Boolean) =
        viewModel.playChannelAt(index, showControls = !quiet)
}
