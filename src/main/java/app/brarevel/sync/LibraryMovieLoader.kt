/*
 * Syncs one movie category for the query's provider, then streams the movies table through a Room
 * query. Each result is paired with the latest settings before it is passed on to the collector.
 */
package app.brarevel.sync

import androidx.room.coroutines.createFlow
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.sync.AppSettings2 as BrowseResultBuilder
import app.brarevel.sync.MappingCollector as ProviderRequestHandler
import browse.MediaBrowseQuery
import browse.MovieEntityDao
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class LibraryMovieLoader(
    private val repository: LibraryBrowseRepository,
    private val query: LibraryBrowseQuery,
    private val providerId: Long,
    private val limit: Int,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        // This local shadows the constructor's providerId, which is passed as the second argument
        // below.
        val providerId = query.providerId
        repository.syncMovieCategory(providerId, this.providerId, true, limit)
        val movieDao = repository.database as MovieEntityDao
        val ss = arrayOf("movies")
        val mapper = MediaBrowseQuery(limit, 4, providerId, this.providerId)
        val flow = createFlow(movieDao.db, false, ss, mapper)
        val settings = repository.settings.flow
        val x = BrowseResultBuilder(3, 8, null)
        // combine waits until both flows have emitted, then runs the builder again on every new
        // value from either.
        combine(flow, settings, x as suspend (Any?, Any?) -> Any?).collect(ProviderRequestHandler(collector, 1))
    }
}
