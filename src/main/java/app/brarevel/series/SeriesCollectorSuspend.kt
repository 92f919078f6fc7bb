/*
 * Feeds the repository's provider flow through FlowSelectAdapter, maps each value through
 * SeriesCatalogLoader under transformLatest, which cancels work superseded by a newer value, and
 * collects the results into SeriesCatalogStateUpdater.
 */
package app.brarevel.series

import app.brarevel.settings.FlowSelectAdapter
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.CoroutineScope

class SeriesCollectorSuspend(
    private val viewModel: SeriesLibraryViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val source = repository.providerFlow()
        FlowSelectAdapter(source, 14).transformLatest(SeriesCatalogLoader(null, this.viewModel, 1)).collect(SeriesCatalogStateUpdater(this.viewModel, 0))
    }
}
