/*
 * Calls toggleIdInSet with false for the channel id under a per-provider key, e.g. provider 7 uses
 * hidden_channels_7.
 */
package app.brarevel.ui2

import androidx.datastore.preferences.core.stringPreferencesKey
import app.brarevel.domain.model.Channel

suspend fun removeHiddenChannel(viewModel: ChannelListViewModel, providerId: Long, channel: Channel) {
    val parentalControlRepository = viewModel.settingsRepository
    val channelId = channel.id
    val storeKey = stringPreferencesKey("hidden_channels_" + providerId)
    parentalControlRepository.toggleIdInSet(storeKey, channelId, false)
}
