/*
 * Marks a channel hidden for a provider by passing its id and true under the key
 * hidden_channels_<providerId>, then reloads the channels so the list reflects the change.
 */
package app.brarevel.ui2

import androidx.datastore.preferences.core.stringPreferencesKey
import app.brarevel.domain.model.Channel

suspend fun hideChannel(
    viewModel: ChannelListViewModel,
    providerId: Long,
    channel: Channel,
) {
    viewModel.settingsRepository.toggleIdInSet(
        stringPreferencesKey("hidden_channels_$providerId"), channel.id, true,
    )
    viewModel.reloadChannels()
}
