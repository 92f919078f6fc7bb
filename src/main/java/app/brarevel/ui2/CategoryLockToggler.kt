/*
 * Emits the channel list for one category, choosing a source flow by the trimmed query and
 * forwarding everything that source produces to the collector.
 */
package app.brarevel.ui2

import app.brarevel.sync.ChannelListRepository
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun FlowCollector<List<Channel>>.categoryLockSearch(viewModel: ChannelListViewModel, query: String, providerId: Long, category: Category) {
    val trimmed = query.trim()
    val channels = if (trimmed.isBlank()) {
        // flatMapLatest drops the previous repository query whenever the filter mode changes, so
        // only the current mode's list is emitted.
        viewModel.channelFilterMode.flatMapLatest { mode ->
            (viewModel.channelRepository as ChannelListRepository).getCategoryChannels(mode, providerId, category.id)
        }
    } else if (trimmed.length < 2) {
        // Queries shorter than two characters show nothing
        flowOf(emptyList())
    } else {
        // Each new set of search options restarts the search with the same trimmed text.
        viewModel.searchOptions.flatMapLatest { options ->
            loadCategoryChannels(viewModel, providerId, category, trimmed, options)
        }
    }
    emitAll(channels)
}
