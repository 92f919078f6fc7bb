package app.brarevel.ui2

import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.brarevel.domain.model.Channel

suspend fun saveHiddenChannel(viewModel: ChannelListViewModel, providerId: Long, channel: Channel) {
    val parentalControlRepository = viewModel.parentalControlRepository
    val channelId = channel.id
    // The set key is scoped per provider, so hiding a channel under one provider leaves it visible
    // under others.
    val storeKey = stringSetPreferencesKey("hidden_channels_" + providerId)
    parentalControlRepository.toggleIdInSet(storeKey, channelId, false)
}
