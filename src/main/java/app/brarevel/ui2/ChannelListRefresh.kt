/*
 * Keeps uiState.recentChannels in step with the ids from recentChannels(channelIds, 12), resolved
 * to channels with nulls dropped, or with an empty list while showRecentChannels is false. It runs
 * until cancelled.
 */
package app.brarevel.ui2

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update

class ChannelListRefresh(
    private val viewModel: ChannelListViewModel,
    private val channelIds: ArrayList<Long>,
) {
    suspend fun refresh() {
        combine(
            viewModel.recentChannels(channelIds, 12)
                .flatMapLatest { ids -> viewModel.channelsByIds(ids.filterNotNull()) },
            viewModel.settings.showRecentChannels,
        ) { recent, show -> if (show) recent else emptyList() }
            .collect { recent -> viewModel.uiState.update { it.copy(recentChannels = recent) } }
    }
}
