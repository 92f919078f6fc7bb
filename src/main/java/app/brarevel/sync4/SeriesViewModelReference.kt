package app.brarevel.sync4

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.series.SeriesAvailabilityJob
import app.brarevel.series.SeriesDetailViewModel
import app.brarevel.series.SeriesEpisodesRefresh
import app.brarevel.series.SeriesLibraryViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Cases 6, 7 and 9 of the first commit's R8-merged [ProviderSetupDispatcher], moved out unchanged: member references
 * bound to the series screens' view models: the series detail's copy chosen among its sources (6) and season chosen
 * (7), the series library's groups of a series opened (9). The launches are written in the form the built
 * [SeriesEpisodesRefresh] and [SeriesAvailabilityJob] take (a suspend member, not the compiled suspend lambda).
 */
class SeriesViewModelReference(val caseIndex: Int, val receiver: Any) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (caseIndex) {
            6 -> {
                // Any Number is accepted and widened to Long, so Int and Long ids both work.
                val sId = (o as Number).toLong()
                val vm2 = receiver as SeriesDetailViewModel
                val currSeries = vm2.uiState.value.series
                // The refresh runs only when a series is loaded and the id is positive and differs
                // from the current one, so selecting the same series again or passing zero does
                // nothing.
                if (currSeries != null && sId > 0 && sId != currSeries.id) vm2.viewModelScope.launch { SeriesEpisodesRefresh(currSeries, vm2, sId).refresh() }
            }
            7 -> {
                val season = o as Season
                val vm2sel = receiver as SeriesDetailViewModel
                vm2sel.uiState.update { it.copy(selectedSeason = season) }
            }
            else -> (receiver as SeriesLibraryViewModel).viewModelScope.launch {
                SeriesAvailabilityJob(
                    o as Series,
                    receiver
                ).run()
            }
        }
    }
}
