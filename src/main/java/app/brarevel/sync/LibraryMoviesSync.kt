/*
 * Syncs the provider's movies, then streams the stored movie list, adjusted by the data-saver
 * flag, into the collector.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class LibraryMoviesSync(
    val syncService: LibraryBrowseRepository,
    val query: LibraryBrowseQuery,
    val playlistId: Long,
    val mode: Int
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        syncService.ensureSynced(query.providerId, playlistId, allowCachedFallback = true, mode)
        // emitAll keeps collecting for as long as the movie and data-saver flows stay open, and
        // applyDataSaver runs again on each change.
        collector.emitAll(
            syncService.movieDao
                .observeMovies(query.providerId, playlistId, mode)
                .combine(syncService.dataSaverGate.enabled) { movies, enabled -> applyDataSaver(movies, enabled) }
        )
    }
}
