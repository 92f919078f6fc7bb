/*
 * Flips a series' favorite flag. The series is added to or removed from the content provider as a
 * SERIES entry, and the UI state is then updated with the new flag.
 */
package app.brarevel.series

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Series
import kotlinx.coroutines.flow.update

class SeriesFavoriteToggle(
    private val series: Series,
    private val repository: SeriesDetailViewModel,
) {
    suspend fun toggle() {
        // The new flag comes from the series passed in, not from the UI state. For example,
        // isFavorite false gives newFav true and an addChannel call.
        val newFav = !series.isFavorite
        if (!series.isFavorite) {
            repository.contentProvider.addChannel(
                series.providerId,
                series.id,
                ContentType.SERIES,
                null,
            )
        } else {
            repository.contentProvider.removeChannel(
                series.providerId,
                series.id,
                ContentType.SERIES,
                null,
            )
        }
        // The state gets a copy of the current state's series, so other newer changes to it are
        // kept.
        repository.uiStateFlow.update { state ->
            state.copy(series = (state.series ?: series).copy(isFavorite = newFav))
        }
    }
}
