package app.guide

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.launch

/**
 * Loads the EPG for the first 60 channels of a selection, then publishes the state and refreshes
 * the programs. If more channels remain, it continues loading in the background.
 */
internal class ProviderChannelLoader(
    private val viewModel: LiveChannelsViewModel,
    private val provider: Provider,
    private val settings: GuideBaseRequest,
    private val providerKey: String,
    private val region: String,
    private val onLoaded: O7.c_2,
) : suspend (GuideChannelSelection) -> Unit {
    override suspend operator fun invoke(p0: GuideChannelSelection) {
        val provider = provider
        val settings = settings
        val providerKey = providerKey
        val region = region
        val onLoaded = onLoaded
        val viewModel = viewModel
        // Only up to 60 channels are fetched here. The background loader started below handles the
        // rest.
        val chunkedChannels = p0.channels.take(60)
        val fetchResult = viewModel.fetchEpgForProviders(
            provider.id,
            chunkedChannels,
            settings.fromMs,
            settings.toMs,
        )
        viewModel.publishState(
            providerId = provider.id,
            providerName = provider.name,
            providerKey = providerKey,
            region = region,
            onLoaded = onLoaded,
            settings = settings,
            selection = p0,
            fetchResult = fetchResult,
        )
        // Passes the programs that were already fetched, so the refresh starts from the same data
        // that was just published.
        viewModel.refreshEpgPrograms(
            request = GuideFallbackContext(
                providerId = provider.id,
                categoryId = settings.categoryId,
                forceRefresh = settings.forceRefresh,
                fromMs = settings.fromMs,
                toMs = settings.toMs,
                channelIds = chunkedChannels.map { it.id },
            ),
            channels = chunkedChannels,
            existingPrograms = fetchResult.programsByChannel,
        )
        val existingContent = viewModel.loadedContent.value
        if (existingContent != null && existingContent.hasMoreChannels) {
            // Stores the job on the view model so that it can be managed later. This replaces any
            // previous reference.
            viewModel.channelJob = viewModel.viewModelScope.launch(
                block = ProgramGuideLoader(viewModel, existingContent, null),
            )
        }
        val pendingChannelId = viewModel.pendingChannelId
        // A pending channel is consumed only once. The category id is set only if none has been
        // selected yet.
        if (pendingChannelId.value != null) {
            pendingChannelId.value = null
            val channelId = settings.categoryId
            val mutableState = viewModel.selectedCategoryId
            mutableState.compareAndSet(null, channelId)
        }
        return
    }
}
