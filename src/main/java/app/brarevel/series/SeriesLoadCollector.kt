/*
 * Loads a catalog snapshot through the view model with an empty map and emits it as one result.
 */
package app.brarevel.series

import kotlinx.coroutines.flow.FlowCollector

private suspend fun SeriesLoadCollector(
    viewModel: SeriesLibraryViewModel,
    params: SeriesCatalogParams,
    collector: FlowCollector<PreviewLoadResult>
) {
    val snapshot = SeriesLibraryViewModel.loadSnapshot(viewModel, params, emptyMap())
    collector.emit(PreviewLoadResult(snapshot, false, false))
}
