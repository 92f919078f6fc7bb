package app.brarevel.series

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Series
import app.brarevel.util2.GroupEntries
import kotlinx.coroutines.flow.update

class SeriesRemovalJob(private val series: Series, private val vm: SeriesLibraryViewModel) {
    suspend fun run() {
        val reList = vm.getSeriesIds(series)
        // Each id of the series leaves the favourites, then the series is shown as no favourite.
        for (exid in reList) {
            GroupEntries.upsertPlaybackHistory(series.providerId, exid, ContentType.SERIES, false, vm.dataSourceProvider)
        }
        vm.uiState.update {
            it.copy(
                selectedSeries = series.copy(isFavorite = false),
            )
        }
    }
}
