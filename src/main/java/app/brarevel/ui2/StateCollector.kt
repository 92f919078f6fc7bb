/*
 * Feeds FavoriteChannelsMerge with each combination of allChannels, the favorites for the current
 * active source, and currentPrograms. Favorites re-subscribe only when activeSource changes, and
 * collectLatest cancels a merge still running when a newer snapshot arrives.
 */
package app.brarevel.ui2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class StateCollector(
    private val viewModel: ChannelListViewModel,
) {
    suspend fun collect() {
        combine(
            viewModel.allChannels,
            viewModel.uiState.map { it.activeSource }
                .distinctUntilChanged()
                .flatMapLatest { source -> viewModel.favoritesFor(source) },
            viewModel.currentPrograms,
        ) { channels, favorites, programs -> Triple(channels, favorites, programs) }
            .collectLatest { FavoriteChannelsMerge(viewModel).merge(it) }
    }
}
