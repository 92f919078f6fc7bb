/*
 * Mirrors the repository's active combined profile into uiState: a profile sets isCombinedActive
 * and its name, and null clears both; CategoryChannelsLoad reads isCombinedActive to pick its
 * source.
 */
package app.brarevel.ui2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class CombinedProfilesObserver(
    private val viewModel: ChannelListViewModel,
) {
    suspend fun observe() {
        viewModel.combinedRepository.observeActiveProfile()
            .collectLatest { combinedProfile ->
                viewModel.uiState.update {
                    it.copy(
                        isCombinedActive = combinedProfile != null,
                        combinedProfileName = combinedProfile?.name,
                    )
                }
            }
    }
}
