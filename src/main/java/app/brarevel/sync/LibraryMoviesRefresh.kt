/*
 * Makes sure the provider's movies are synced, then streams movie refresh state merged with the
 * data-saver setting into the collector.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class LibraryMoviesRefresh(
    val syncService: LibraryBrowseRepository,
    val query: LibraryBrowseQuery,
    val playlistId: Long,
    val mode: Int
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Nothing is emitted until this call returns.
        syncService.ensureSynced(query.providerId, playlistId, allowCachedFallback = true, mode)
        // combine emits again whenever either flow changes, each time using the latest value of
        // both.
        collector.emitAll(
            syncService.movieDao
                .observeMovieRefresh(query.providerId, playlistId, mode)
                .combine(syncService.dataSaverGate.enabled) { movies, enabled -> mergeRefreshState(movies, enabled) }
        )
    }
}
