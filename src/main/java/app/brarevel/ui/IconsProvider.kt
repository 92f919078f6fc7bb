package app.brarevel.ui

import app.playback.PlayerViewModel

/** The live player's channel steps (the player's key handler zaps through them). */
object IconsProvider {
    /** Plays the channel after the current one of the list. */
    @JvmStatic
    fun channelUp(viewModel: PlayerViewModel) = viewModel.switchChannelBy(1)

    /** Plays the channel before the current one of the list. */
    @JvmStatic
    fun channelDown(viewModel: PlayerViewModel) = viewModel.switchChannelBy(-1)
}
