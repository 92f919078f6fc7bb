package app.brarevel.sync

import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.mapper.toSeriesFromBrowse
import kotlinx.coroutines.flow.FlowCollector

/** SeriesSyncCoroutine's collector (case 0): each list of series rows handed on to [next] as series. */
class SeriesItemEmitter(
    private val next: FlowCollector<Any?>,
    private val case: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        next.emit((value as List<SeriesBrowseEntity>).map { it.toSeriesFromBrowse() })
    }
}
