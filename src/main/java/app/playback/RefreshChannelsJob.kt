/*
 * Launches a viewModelScope collection that, whenever channels or searchQuery emit, keeps the
 * query matches, sorts them and wraps each as a ChannelUiItem with its sorted index.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

private fun PlayerViewModel.refreshChannels() {
        viewModelScope.launch {
            repository.channels.combine(searchQuery) { channels, query ->
                val matches = channels.filter { matchesQuery(it, query) }
                sortChannels(matches).mapIndexed { idx, ch -> ChannelUiItem(ch, idx) }
            }.collect { }
        }
    }
