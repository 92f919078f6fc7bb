package app.playback

import app.brarevel.domain.model.Channel

/**
 * The player's state as the view model's collectors read it ([PlayerViewModel.stateFlow]): the engine's state and,
 * once it is ready, the category's channels with the one playing.
 */
sealed class PlayerState {
    object Idle : PlayerState()
    object Buffering : PlayerState()
    data class Ready(val channels: List<Channel>, val currentChannelIndex: Int) : PlayerState()
    object Ended : PlayerState()
    object Error : PlayerState()
}
