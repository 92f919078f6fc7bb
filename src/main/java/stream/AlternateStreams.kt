package stream

import app.brarevel.domain.model.Channel
import app.playback.PlayerViewModel

/** The other streams of the live channel playing, as the player's recovery actions ask about them. */
object AlternateStreams {
    /** Whether the channel playing has a stream besides the one playing (its group's other variants). */
    fun hasAlternate(viewModel: PlayerViewModel): Boolean =
        (viewModel.currentChannel.value?.variants?.size ?: 0) > 1

    /** The failure notice's name for [hasAlternate]. */
    fun hasAlternateStream(viewModel: PlayerViewModel): Boolean = hasAlternate(viewModel)

    /** Plays the channel's next stream variant, after the one playing. */
    fun switchToAlternateStream(viewModel: PlayerViewModel) = viewModel.playNextVariant()

    /**
     * Plays [channel] of the player's channels (found by its id), with the controls shown when [showControls];
     * [flag], passed false by its one caller, changes nothing here.
     */
    fun playChannel(viewModel: PlayerViewModel, channel: Channel, flag: Boolean, showControls: Boolean) {
        val index = viewModel.channels.indexOfFirst { it.id == channel.id }
        if (index >= 0) viewModel.playChannelAt(index, showControls)
    }
}
