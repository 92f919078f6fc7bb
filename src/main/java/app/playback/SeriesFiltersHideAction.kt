package app.playback

import app.brarevel.series.SeriesLibraryViewModel
import kotlinx.coroutines.flow.update

/** The series library's filters panel closed. Case 25 of the R8-merged [DispatchedAction], moved out unchanged; no built screen opens that panel. */
internal class SeriesFiltersHideAction(private val receiver: SeriesLibraryViewModel) : () -> Any? {
    override fun invoke(): Any? {
                val flow4 = (receiver as SeriesLibraryViewModel).uiState
                flow4.update { it.copy(showFilters = false) }
        return Unit
    }
}
