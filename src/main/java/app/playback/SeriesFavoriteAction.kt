package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.series.SeriesDetailViewModel
import kotlinx.coroutines.launch

/** The series detail's favourite button: the series shown is added to or taken from the favourites. Case 23 of the R8-merged [DispatchedAction], moved out unchanged. */
internal class SeriesFavoriteAction(private val receiver: SeriesDetailViewModel) : () -> Any? {
    override fun invoke(): Any? {
                val vm = receiver as SeriesDetailViewModel
                val series = vm.uiState.value.series
                if (series != null) {
                    vm.viewModelScope.launch {
                        vm.toggleFavorite(series)
                    }
                }
        return Unit
    }
}
