package app.brarevel.series

import app.brarevel.settings.ProviderSyncService
import app.brarevel.sync.ResumableSource
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the repository's provider flow and pushes each emission through the catalog loader into
 * the library view model's state.
 */
class SeriesCollectorSuspend(
    private val viewModel: SeriesLibraryViewModel
) {
    /**
     * The scope parameter is unused; collection runs in the caller's coroutine until the flow
     * completes or is cancelled.
     */
    suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the view model's repository is not a
        // ResumableSource.
        val repository = viewModel.repository as ResumableSource
        val source = repository.providerFlow()
        p8.p_2.x(ProviderSyncService(source, 14), SeriesCatalogLoader(null, this.viewModel, 1)).b(SeriesCatalogStateUpdater(this.viewModel, 0))
    }
}
