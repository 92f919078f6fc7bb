/*
 * Fetches the live-type history for one channel's provider and id, then stores it as liveHistory
 * in the UI state.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.update

internal suspend fun loadLiveChannel(host: HomeViewModel, channel: Channel) {
    val channels = host.historyRepository.getHistory(
        channel.providerId,
        channel.id,
        ContentType.LIVE,
    )
    host.uiState.update {
        it.copy(liveHistory = channels)
    }
}
