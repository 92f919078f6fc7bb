/*
 * Refreshes one library item for a provider, then streams its series, episode and playback history
 * data into the given collector. It re-emits whenever those tables or the sync revision change.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.flow.ArrowIcons
import app.brarevel.sync.MappingCollector as ErrorHandler
import browse.LiveDatabaseHolder
import browse.MediaBrowseQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class LibraryRefreshCoroutine(
    val repository: LibraryRepository,
    val query: LibraryBrowseQuery,
    val contentId: Long,
    val contentType: Int
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val providerId = query.providerId
        // The refresh is called before the flow is built, so the first query runs only after the
        // call returns.
        repository.refreshLibrary(providerId, contentId, contentType, true, true)
        val dao = repository.database
        val tables = arrayOf("series", "playback_history", "episodes")
        val block = MediaBrowseQuery(contentType, 12, query.providerId, contentId)
        val flow = ArrowIcons.createFlow(dao, tables, block)
        // Combining with the sync revision makes results re-emit after each sync, even when the
        // watched tables do not change.
        val syncRevisionOf = repository.syncState.revision
        val transform = BrowseRequestBuilder(3, 6, null)
        // combine emits only after both sources have emitted once, then again on each later change
        // of either.
        combine(flow, syncRevisionOf, transform).collect(ErrorHandler(collector, 29))
    }
}
