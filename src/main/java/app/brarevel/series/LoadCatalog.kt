package app.brarevel.series

import app.brarevel.data.local.entity.FavoriteEntity
import kotlinx.coroutines.CoroutineScope

/**
 * The catalog of the favourites' [rows] (LoadCatalogSuspend hands each new list): their series, shown again as they change,
 * until a newer list arrives (its collectLatest cancels this one).
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun loadCatalog(scope: CoroutineScope, viewModel: SeriesLibraryViewModel, rows: List<FavoriteEntity>) {
    viewModel.seriesRepository.observeSeriesByIds(rows.map { it.contentId }).collect { viewModel.showFavorites(it) }
}
