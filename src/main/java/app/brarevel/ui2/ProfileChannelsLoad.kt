/*
 * Loads a combined profile's categories, counting channels against the live channels of its
 * providers, then adds the saved order and the hidden and pinned ids, passing every change to
 * applyCategories. The load runs until cancelled, and other failures clear isLoadingCategories and
 * set an error.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.ContentType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class ProfileChannelsLoad(
    private val viewModel: ChannelListViewModel,
    private val categoryId: Long,
) {
    suspend fun load() {
        val state = viewModel.uiState
        try {
            val settings = viewModel.settings
            // Collapses every expanded category and clears the error before anything is emitted.
            state.update { it.copy(isLoadingCategories = true, expandedCategoryIds = emptySet(), error = null) }
            val providerIds = viewModel.profileProviderIds()
            val allCategories = viewModel.combinedRepository.categories(categoryId)
            val allChannels = viewModel.channelRepository.observeChannels(providerIds, ContentType.LIVE)
            // The chained combines pack values into a pair and a triple, and each waits for every
            // source's first value, so nothing is applied until all five flows have emitted.
            combine(allCategories, allChannels) { categories, channels ->
                viewModel.withChannelCounts(categories, channels)
            }
                .combine(settings.categoryOrder) { categories, order -> categories to order }
                .combine(settings.hiddenCategoryIds) { (categories, order), hiddenIds ->
                    Triple(categories, order, hiddenIds)
                }
                .combine(settings.pinnedCategoryIds) { arrangement, pinnedIds -> arrangement to pinnedIds }
                .collect { (arrangement, pinnedIds) ->
                    val (categories, order, hiddenIds) = arrangement
                    viewModel.applyCategories(categories, order, hiddenIds, pinnedIds)
                }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            state.update {
                it.copy(isLoadingCategories = false, error = viewModel.context.getString(2131755571))
            }
        }
    }
}
