/*
 * Writes a playback error's message into the view model's UI state.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Channel
import app.brarevel.playback.PlaybackError
import kotlinx.coroutines.flow.update

internal suspend fun updateErrorMessage(
    channelId: Long,
    viewModel: ChannelListViewModel,
    channel: Channel,
    state: PlaybackError?,
) {
    // Null events and events for a stale request are ignored, so a late error cannot overwrite a
    // newer channel's state.
    if (viewModel.isCurrentRequest(channelId, channel.id) && state != null) {
        viewModel.uiState.update {
            // 2131755663: generic error text resource
            val message = state.message.ifBlank { viewModel.context.getString(2131755663) }
            // copy changes only errorMessage and keeps every other field.
            it.copy(errorMessage = message)
        }
    }
}
