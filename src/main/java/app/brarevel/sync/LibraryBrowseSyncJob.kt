/*
 * Calls repository.loadPage for the query's provider, then forwards into the collector each value
 * combined from the movie-and-playback flow and the settings state. loadPage completes before
 * either flow is subscribed.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.sync.AppSettings2 as BrowseFlowTransform
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class LibraryBrowseSyncJob(
    val repository: LibraryBrowseRepository,
    val query: LibraryBrowseQuery,
    val lastSyncTime: Long,
    val syncMode: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val providerId = query.providerId
        repository.loadPage(providerId, lastSyncTime, true, syncMode)

        // Re-emits whenever the movies or the playback history change, joined with the settings state.
        val moviesFlow = repository.movieDao.observeWithPlayback(query.providerId, lastSyncTime, syncMode)
        val settingsFlow = repository.settings.state
        // The transform is cast unchecked, so wrong parameter types would surface only when
        // combine calls it.
        @Suppress("UNCHECKED_CAST")
        val transform = BrowseFlowTransform(3, 14, null) as suspend (Any?, Any?) -> Any?
        collector.emitAll(combine(moviesFlow, settingsFlow, transform))
    }
}
