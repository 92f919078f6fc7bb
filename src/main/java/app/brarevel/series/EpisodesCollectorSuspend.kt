package app.brarevel.series

import app.brarevel.sync.ResumableSource
import kotlinx.coroutines.CoroutineScope

/**
 * Feeds the repository's provider flow into the view model through the provider-selection updater.
 */
class EpisodesCollectorSuspend(
    private val viewModel: SeriesLibraryViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the repository is not a ResumableSource.
        val repository = (viewModel.repository as ResumableSource).providerFlow()
        p8.p_2.h(repository, ProviderSelectionUpdater(viewModel, null))
    }
}
