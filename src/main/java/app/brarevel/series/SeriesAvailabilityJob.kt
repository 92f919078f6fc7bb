/*
 * Builds the group dialog state for one series: collects the entries linked to each of its ids,
 * sets isFavorite when any id has an entry, then opens the dialog with those groups.
 */
package app.brarevel.series

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Series
import kotlinx.coroutines.flow.update
import kotlin.math.abs

class SeriesAvailabilityJob(private val series: Series, private val vm: SeriesLibraryViewModel) {
    suspend fun run() {
        val re = vm.getSeriesIds(series)
        val linkedIds = mutableListOf<Long>()
        for (ex in re) {
            linkedIds.addAll(vm.dataSourceProvider.loadEntries(series.providerId, ex, ContentType.SERIES))
        }
        // Ids are stored negated, so 5 and -5 both become -5.
        val mergedIds = linkedIds.map { -abs(it) }.toMutableList()
        val isAvailable = re.any { ex ->
            vm.dataSourceProvider.hasEntry(series.providerId, ex, ContentType.SERIES)
        }
        vm.uiState.update {
            it.copy(
                showGroupDialog = true,
                selectedSeries = series.copy(isFavorite = isAvailable),
                groups = mergedIds
            )
        }
    }
}
