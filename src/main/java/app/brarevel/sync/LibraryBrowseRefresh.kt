package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.sync.LibraryBrowseRepository as LibrarySyncRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Library browse coordinated with sync: syncs the provider's library first, then emits
 * the browse rows combined with the current preferences.
 */
internal class LibraryBrowseRefresh(
    private val outer: LibrarySyncRepositoryImpl,
    private val query: LibraryBrowseQuery,
    private val since: Long,
    private val flags: Int,
) {
    suspend fun collectInto(collector: FlowCollector<PagedBrowseRows>) {
        val updatedAt = query.providerId
        // The sync finishes before any rows are emitted, so the first emission already reflects
        // it; a failing sync stops the flow before emitting.
        outer.syncLibrary(updatedAt, since, true, flags)

        // A new value is emitted whenever either the movie rows or the browse preferences change,
        // pairing the latest of each.
        collector.emitAll(
            combine(
                outer.database.observeMovies(query.providerId, since, flags),
                outer.preferencesRepository.browsePreferences,
            ) { rows, preferences -> PagedBrowseRows(rows, preferences) },
        )
    }
}
