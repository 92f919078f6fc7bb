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

    /** Plays the channel of the number typed on the remote, which starts over; a number no channel has is told. */
    @JvmStatic
    fun refresh(viewModel: PlayerViewModel) {
        val number = viewModel.channelNumberBuffer.toIntOrNull()
        viewModel.channelNumberBuffer = ""
        viewModel.numericInputState.value = null
        val index = viewModel.numberedChannels.indexOfFirst { it.number == number }
        if (index >= 0) viewModel.playChannelAt(index) else if (number != null) viewModel.showPlayerMessage("Channel $number not found")
    }

    /** The centre key while a channel number is typed: its channel plays at once, not after the pause. */
    @JvmStatic
    fun seekToLive(viewModel: PlayerViewModel) {
        viewModel.numericInputJob?.cancel()
        refresh(viewModel)
    }

    /** The remote's previous key on a live channel: the guide opens (the screen follows [PlayerViewModel.guideRequests]). */
    @JvmStatic
    fun showGuide(viewModel: PlayerViewModel) {
        viewModel.guideRequests.tryEmit(Unit)
    }
}
