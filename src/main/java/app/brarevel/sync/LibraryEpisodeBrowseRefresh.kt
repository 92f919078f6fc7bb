/*
 * Makes sure series data is synced for the provider and profile, then streams episode
 * continue-watching rows. Those rows are combined with sync events, so a new combined value
 * reaches the mapping collector whenever either source emits, once both have emitted.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.brarevel.sync.BrowseRequestBuilder as BrowseRowsTransform
import app.brarevel.sync.MappingCollector as BrowseRowsCollector

internal class LibraryEpisodeBrowseRefresh(
    private val libraryRepository: LibraryRepository,
    private val query: LibraryBrowseQuery,
    private val profileId: Long,
    private val limit: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // This suspends until it returns, so collection starts only after the sync call.
        libraryRepository.ensureSeriesSynced(query.providerId, profileId, limit, true, true)
        combine(
            libraryRepository.seriesDao.observeEpisodeContinueWatching(query.providerId, profileId, limit),
            libraryRepository.syncManager.syncEvents,
            BrowseRowsTransform(3, 4, null),
        ).collect(BrowseRowsCollector(collector, 28))
    }
}
