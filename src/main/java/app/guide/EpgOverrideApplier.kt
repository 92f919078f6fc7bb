package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.EpgOverrideCandidate
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.update

/**
 * Applies a selected EPG candidate and resets the active guide context unless saving fails.
 *
 * @param viewModel Live channels view model.
 * @param channel Channel receiving the EPG mapping.
 * @param candidate User-selected EPG candidate.
 */
internal class EpgOverrideApplier(
    private val viewModel: LiveChannelsViewModel,
    private val channel: Channel,
    private val candidate: EpgOverrideCandidate,
) {
    /**
     * Updates the EPG mapping for one channel and refreshes the guide context when no error is returned.
     */
    suspend operator fun invoke() {
        // The previous error is cleared up front so a stale message does not linger while saving.
        viewModel.filterState.update { it.copy(isSaving = true, error = null) }
        when (
            val result = viewModel.epgSourceRepository.updateChannelEpgMapping(
                providerId = channel.providerId,
                channelId = channel.id,
                epgId = candidate.epgSourceId,
                sourceChannelId = candidate.xmltvChannelId,
            )
        ) {
            is Result.Error -> {
                // On failure only the saving flag and error change; filters and refresh counter
                // are left as they were.
                viewModel.filterState.update { it.copy(isSaving = false, error = result.message) }
            }
            else -> {
                // Any non-error result counts as success: filters reset and the refresh counter
                // bump forces the guide to reload with the new mapping.
                viewModel.resetFilters()
                viewModel.incrementRefreshCounter()
            }
        }
    }
}
