/*
 * Collects the repository's provider-list flow and hands each list to a ListStateUpdater bound to
 * the view model; collectLatest cancels an unfinished update when a newer list arrives.
 */
package app.brarevel.series

import app.brarevel.sync.ProviderRepository
import app.brarevel.domain.model.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SeasonsCollectorSuspend(
    private val viewModel: SeriesLibraryViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the repository is not a ProviderRepository.
        val repository = (viewModel.repository as ProviderRepository).observeProviders()
        @Suppress("UNCHECKED_CAST")
        repository.collectLatest(ListStateUpdater(viewModel, null) as suspend (List<Provider>) -> Unit)
    }
}
