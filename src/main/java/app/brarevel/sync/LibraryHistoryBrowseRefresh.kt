/*
 * Makes sure series data is synced, then combines series continue-watching rows with sync events.
 * Each change is forwarded through the mapping collector.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.brarevel.sync.BrowseRequestBuilder as BrowseRowsTransform
import app.brarevel.sync.MappingCollector as BrowseRowsCollector

internal class LibraryHistoryBrowseRefresh(
    private val libraryRepository: LibraryRepository,
    private val query: LibraryBrowseQuery,
    private val profileId: Long,
    private val limit: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // It finishes before combine is collected.
        libraryRepository.ensureSeriesSynced(query.providerId, profileId, limit, true, true)
        combine(
            libraryRepository.seriesDao.observeContinueWatching(query.providerId, profileId, limit),
            libraryRepository.syncManager.syncEvents,
            BrowseRowsTransform(3, 2, null),
        ).collect(BrowseRowsCollector(collector, 27))
    }
}
