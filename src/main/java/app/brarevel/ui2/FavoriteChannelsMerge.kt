/*
 * Builds the displayed list from one snapshot of channels, favorites and now-playing programs by
 * giving each channel its favorite flag and current program. The list is stored unless channels
 * are locked, and a playing channel that has left the list is cleared.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Program
import kotlinx.coroutines.flow.update

class FavoriteChannelsMerge(
    private val viewModel: ChannelListViewModel,
) {
    suspend fun merge(
        triple: Triple<List<Channel>, List<Favorite>, Map<String, Program>>,
    ) {
        val (channels, favorites, nowPlaying) = triple
        val favIds = favorites.map { it.contentId }.toSet()
        val merged = channels.map { channel ->
            val epgEvent = channel.guideKey()?.let { nowPlaying[it] }
            if (channel.id in favIds) channel.copy(isFavorite = true, currentProgram = epgEvent)
            else channel.copy(isFavorite = false, currentProgram = epgEvent)
        }
        viewModel.uiState.update { state ->
            if (state.channelsLocked) state else state.copy(channels = merged)
        }
        // Clear the selection when the selected channel is no longer in the list.
        val selectedId = viewModel.uiState.value.playingChannelId
        if (selectedId != null && merged.none { it.id == selectedId }) {
            viewModel.clearSelection()
        }
    }
}
