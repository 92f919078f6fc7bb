package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

private suspend fun LiveChannelsViewModel.fetchChannelEpg(channel: Channel) {
    // Loading stays true on success; resetFilters and incrementRefreshCounter are relied on to replace this state.
    filterState.update { it.copy(isLoading = true) }
    when (val result = epgSourceRepository.refreshChannelEpg(channel.providerId, channel.id)) {
        is Result.Error   -> filterState.update { it.copy(isLoading = false, error = result.message) }
        else -> {
            // Cached state is dropped before refresh so stale guide data is not shown with the new
            // EPG.
            resetFilters()
            incrementRefreshCounter()
        }
    }
}

/** Reloads the guide of [channel] (the channel of the EPG override) from the source it is mapped to. */
internal class ChannelFetcher(
    private val viewModel: LiveChannelsViewModel,
    private val channel: Channel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchChannelEpg(channel)
    }
}
