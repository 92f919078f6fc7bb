/*
 * Syncs one series category and then observes the series table through a MediaBrowseQuery. Each
 * result is combined with the current settings and forwarded to the collector through
 * FlowTransform.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.flow.ArrowIcons
import browse.LibraryCollection
import browse.MediaBrowseQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class LibrarySeriesLoader(
    private val repository: LibraryRepository,
    private val query: LibraryBrowseQuery,
    private val providerId: Long,
    private val limit: Int,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        // The local providerId comes from the query, while the constructor's providerId is passed
        // as the second argument to both the sync and MediaBrowseQuery.
        val providerId = query.providerId
        repository.syncSeriesCategory(providerId, this.providerId, limit, true, true)
        val repo = repository.database
        val ss = arrayOf("series")
        val mapper = MediaBrowseQuery(limit, 18, providerId, this.providerId)
        val flow = ArrowIcons.createFlow(repo, ss, mapper)
        val settings = repository.settings.flow
        val x = BrowseRequestBuilder(3, 12, null)
        // collect does not return until the combined flow ends.
        combine(flow, settings, x as suspend (Any?, Any?) -> Any?).collect(FlowTransform(collector, 3))
    }
}
