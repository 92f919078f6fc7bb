/*
 * Loads programs for a provider's channel listing and publishes them to the view model in a fixed
 * order. It fetches programs for at most the first 60 channels in the request window, publishes a
 * snapshot with provider, label, region and categories, then asks for programs still missing for
 * the same slice. Afterwards it may start loading more channels and may resolve a pending category
 * selection.
 */
package app.guide

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.launch

internal class ProviderChannelLoader(
    private val viewModel: LiveChannelsViewModel,
    private val provider: Provider,
    private val settings: GuideBaseRequest,
    private val providerKey: String,
    private val region: String,
    private val onLoaded: List<Category>,
) : suspend (GuideChannelSelection) -> Unit {
    override suspend operator fun invoke(p0: GuideChannelSelection) {
        val provider = provider
        val settings = settings
        val providerKey = providerKey
        val region = region
        val onLoaded = onLoaded
        val viewModel = viewModel
        // take keeps listing order: a 150-channel listing yields its first 60, and a shorter
        // listing is used whole.
        val chunkedChannels = p0.channels.take(60)
        val fetchResult = viewModel.loadProviderPrograms(
            provider.id,
            chunkedChannels,
            settings.windowStart,
            settings.windowEnd,
        )
        viewModel.publishSnapshot(
            providerId = provider.id,
            providerName = provider.name,
            sourceLabel = providerKey,
            categoryName = region,
            categories = onLoaded,
            request = settings,
            listing = p0,
            programs = fetchResult,
        )
        // The missing-program lookup is given the same 60-channel slice and the program map
        // fetched above.
        viewModel.fetchMissingPrograms(
            request = GuideFallbackContext(
                provider.id,
                settings.resolvedCategoryId,
                settings.anchorTime,
                settings.windowStart,
                settings.windowEnd,
                ArrayList(chunkedChannels.map { it.id }),
            ),
            channels = chunkedChannels,
            programs = fetchResult.programsByChannel,
        )
        val existingContent = viewModel.loadedContent.value
        // More channels are loaded only when content already exists and reports more; the launched
        // job is stored in loadJob.
        if (existingContent != null && existingContent.hasMoreChannels) {
            viewModel.loadJob = viewModel.viewModelScope.launch { viewModel.loadMoreChannels(existingContent) }
        }
        val pendingChannelId = viewModel.pendingChannelId
        // The pending id is cleared first, and the category id changes only if it still holds
        // -1000000L.
        if (pendingChannelId.value != null) {
            pendingChannelId.value = null
            val channelId = settings.resolvedCategoryId
            val mutableState = viewModel.selectedCategoryId
            mutableState.compareAndSet(-1000000L, channelId)
        }
        return
    }
}
