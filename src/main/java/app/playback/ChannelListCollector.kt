/*
 * Watches player state and, for each Ready state whose channel list or selected index differs from
 * the last one handled, asks the view model to prefetch thumbnails around the selected channel.
 */
package app.playback

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.transformLatest

internal suspend fun ChannelListCollector(vm: PlayerViewModel) {
    // Stato condiviso tra le emissioni successive del collector
    var lastSelectedIndex = 0
    var lastChannels: List<Channel>? = null

    vm.stateFlow
        .transformLatest { state ->
            if (state is PlayerState.Ready) emit(state.channels to state.currentChannelIndex)
        }
        .collect { (channels, selectedIndex) ->
            if (selectedIndex == lastSelectedIndex && channels == lastChannels) return@collect
            lastSelectedIndex = selectedIndex
            lastChannels = channels
            vm.prefetchThumbnails(channels, selectedIndex)
        }
}
