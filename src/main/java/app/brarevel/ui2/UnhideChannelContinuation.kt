package app.brarevel.ui2

import androidx.datastore.preferences.core.stringSetKey

/**
 * Replaces this provider's hidden set with an empty set, unhiding every channel rather than a
 * single one.
 */
suspend fun unhideChannel(viewModel: ChannelListViewModel, providerId: Long) {
    viewModel.settingsRepository.clearHiddenChannels(emptySet<Long>(), stringSetKey("hidden_channels_${providerId}"))
}
