/*
 * Serves as a flow body. It suspends until the provider's series sync finishes, and only then
 * builds the query flow on the series table. That flow is combined with the settings flow, and
 * each combined result goes to the collector through SeriesItemEmitter, so the first list already
 * reflects the sync.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.flow.ArrowIcons
import browse.LibraryCollection
import browse.MediaBrowseQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Brings the provider's series up to date, then emits the observed series table combined with the settings flow.
 */
class SeriesSyncCoroutine(
    private val repository: LibraryRepository,
    private val query: LibraryBrowseQuery,
    private val now: Long,
    private val maxItems: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        repository.syncSeries(query.providerId, now, maxItems, true, true)

        val seriesFlow = ArrowIcons.createFlow(
            repository.database,
            arrayOf("series"),
            MediaBrowseQuery(maxItems, 19, query.providerId, now)
        )
        // combine waits until both flows have emitted once, then emits again whenever either one
        // changes.
        combine(seriesFlow, repository.settingsRepository.settings, SeriesListTransform(3, 7, null))
            .collect(SeriesItemEmitter(collector, 0))
    }
}
