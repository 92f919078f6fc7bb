/*
 * Emits one result whose snapshot is built from an empty series list with the params' favorites
 * and categories, and whose library count is zero.
 */
package app.brarevel.series

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SeriesStateCollector(
    viewModel: SeriesLibraryViewModel,
    params: SeriesCatalogParams,
    collector: FlowCollector<PreviewLoadResult>
) {
    val snapshot = SeriesCatalogSnapshot.withLibraryCount(
        SeriesLibraryViewModel.buildSnapshot(
            viewModel,
            emptyList(),
            params.allFavorites,
            params.customCategories,
            params.providerCategories,
            params.hiddenCategoryIds
        ),
        libraryCount = 0
    )

    collector.emit(PreviewLoadResult(snapshot, false, false))
}
