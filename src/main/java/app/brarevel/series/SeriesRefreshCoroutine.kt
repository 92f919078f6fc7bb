/*
 * Refreshes a series' entry data for one category and publishes the resulting numbers to the UI
 * state. For each id from getSeriesIds, it first calls GroupEntries.loadNegatedDurations with the
 * category id. It then loads the entries for every id, flattens them into one list and stores them
 * as groups.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Series
import app.brarevel.util2.GroupEntries
import kotlinx.coroutines.flow.update
import kotlin.math.abs

internal suspend fun SeriesLibraryViewModel.refreshSeries(series: Series, category: Category) {
    val activeProviderId = series.providerId
    val selectedCategory = category
    val seriesIds = getSeriesIds(series)

    for (seriesId in seriesIds) {
        GroupEntries.loadNegatedDurations(
            activeProviderId,
            seriesId,
            selectedCategory.id,
            ContentType.SERIES,
            false,
            dataSourceProvider
        )
    }

    val importantCounts = getSeriesIds(series).flatMap { seriesId ->
        dataSourceProvider.loadEntries(
            activeProviderId,
            seriesId,
            ContentType.SERIES
        )
    }

    // Every value becomes non-positive: 5 gives -5, -3 stays -3 and 0 stays 0.
    val clearedCounts = importantCounts.map { -abs(it) }
    val updatedAt = clearedCounts.toList()

    // update retries its copy until it wins against concurrent writers, so only groups changes and
    // other fields are kept.
    _uiState.update {
        it.copy(groups = updatedAt)
    }
}
