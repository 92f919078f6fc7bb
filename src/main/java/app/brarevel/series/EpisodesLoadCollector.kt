/*
 * Builds one catalog snapshot from the current series list and emits it as a single
 * PreviewLoadResult with both flags false.
 */
package app.brarevel.series

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first as s

internal suspend fun EpisodesLoadCollector(
    viewModel: SeriesLibraryViewModel,
    params: SeriesCatalogParams,
    collector: FlowCollector<PreviewLoadResult>
) {
    // Only the first value of the observed flow is taken, so later repository changes do not reach
    // this collector.
    val seriesList = viewModel.seriesRepository.observeSeries(params.query, params.providerId).s()
    val snapshot = SeriesCatalogSnapshot.withLibraryCount(
        SeriesLibraryViewModel.buildSnapshot(
            viewModel,
            seriesList,
            params.allFavorites,
            params.customCategories,
            params.providerCategories,
            params.hiddenCategoryIds
        ),
        seriesList.size
    )

    collector.emit(PreviewLoadResult(snapshot, false, false))
}
