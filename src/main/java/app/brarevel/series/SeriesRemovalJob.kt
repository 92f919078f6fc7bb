package app.brarevel.series

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Series
import kotlinx.coroutines.flow.update

class SeriesRemovalJob(private val series: Series, private val vm: SeriesLibraryViewModel) {
    suspend fun run() {
        val reList = vm.getSeriesIds(series)
        // Each id of the series gets a history entry with the flag false, then the series is shown
        // as unavailable.
        for (exid in reList) {
            RecordingUtils.upsertPlaybackHistory(series.providerId, exid, ContentType.SERIES, false, vm.dataSourceProvider)
        }
        vm.uiState.update {
            it.copy(
                selectedSeries = series.copy(available = false),
            )
        }
    }
}
