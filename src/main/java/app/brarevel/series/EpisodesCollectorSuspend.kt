/*
 * Collects the repository's active-provider flow and hands each provider, which may be null, to a
 * ProviderSelectionUpdater bound to the view model; collectLatest cancels an unfinished update
 * when a newer provider arrives.
 */
package app.brarevel.series

import app.brarevel.sync.ProviderRepository
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class EpisodesCollectorSuspend(
    private val viewModel: SeriesLibraryViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the repository is not a ProviderRepository.
        val repository = (viewModel.repository as ProviderRepository).observeActiveProvider()
        @Suppress("UNCHECKED_CAST")
        repository.collectLatest(ProviderSelectionUpdater(viewModel, null) as suspend (Provider?) -> Unit)
    }
}
