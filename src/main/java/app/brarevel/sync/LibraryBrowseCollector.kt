package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Makes sure the provider's library is loaded, then emits the series
 * query combined with the current settings; it re-emits whenever the
 * series or favorites tables or the settings change.
 */
internal class LibraryBrowseCollector(
    private val repository: LibraryRepository,
    private val browseQuery: LibraryBrowseQuery,
    private val sortKey: Long,
    private val limit: Int
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val providerId = browseQuery.providerId
        // Loading has to finish before the database flows are read. Otherwise the first emission
        // could show an empty library.
        repository.ensureLoaded(providerId, sortKey, limit, movie = true, series = true)

        val db = repository.liveDatabase

        // combine waits until both flows have emitted once, then emits again each time either one
        // changes.
        collector.emitAll(
            combine(
                db.browseAllXtreamMedia(providerId, sortKey, limit),
                repository.settings.settingsFlow
            ) { series, settings ->
                series to settings
            }
        )
    }

}
