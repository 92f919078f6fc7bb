/*
 * Creates a live category named after the channel for a provider and posts an opening status
 * message. The provider is the selected one, else the last used one, else the first known id.
 */
package app.brarevel.ui2

import app.brarevel.R
import app.brarevel.domain.model.ContentType
import app.brarevel.sync.CategoryRepository
import kotlinx.coroutines.flow.update

suspend fun OpenLiveChannelCoroutine(viewModel: HomeViewModel, channelName: String) {
    val state = viewModel.state
    val providerId = state.value.selectedProvider?.id
        ?: state.value.lastProviderId
        ?: viewModel.providerIds().firstOrNull()

    // With no provider at all, only the no-provider message is set and nothing is created.
    if (providerId == null) {
        state.update { it.copy(statusMessage = viewModel.context.getString(R.string.no_provider_selected)) }
        return
    }

    (viewModel.categoryRepository as CategoryRepository).createCategory(providerId, channelName, ContentType.LIVE)
    state.update { it.copy(statusMessage = viewModel.context.getString(R.string.opening_channel, channelName)) }
}
