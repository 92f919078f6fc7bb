package stream

import app.playback.PlayerViewModel

/** The other streams of the live channel playing, as the player's recovery actions ask about them. */
object AlternateStreams {
    /** Whether the channel playing has a stream besides the one playing (its group's other variants). */
    fun hasAlternate(viewModel: PlayerViewModel): Boolean =
        (viewModel.currentChannel.value?.variants?.size ?: 0) > 1
}
