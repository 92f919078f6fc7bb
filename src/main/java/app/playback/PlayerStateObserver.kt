/*
 * Sends each new current-channel id, null included, to a PlayerStateHandler, skipping repeats in a
 * row.
 */
package app.playback

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PlayerStateObserver(
    private val viewModel: PlayerViewModel
) {
    suspend fun observe() {
        viewModel.channelState.map { it?.id }.distinctUntilChanged().collect(PlayerStateHandler(viewModel, 8))
    }
}
