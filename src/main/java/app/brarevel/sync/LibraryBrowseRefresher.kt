/*
 * Streams series browse rows for one provider, optionally narrowed to a category, into the given
 * collector. When a category is set, its forced refresh must finish before the query is built, so
 * the reads that follow see its results. Stored rows are then paired with the step-switch level
 * and filtered.
 */
package app.brarevel.sync

import browse.BrowseQueries
import app.brarevel.dao.LiveDatabaseHandle
import browse.MediaBrowseQuery
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.flow.ArrowIcons
import app.brarevel.settings.StepSwitchFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class LibraryBrowseRefresher(
    private val store: LibraryRepository,
    private val query: LibraryBrowseQuery,
    private val categoryId: Long?,
    private val pageSize: Int
) {
    // Refreshes the category first (when one is given), then streams the stored series combined with the step setting.
    suspend operator fun invoke(callback: FlowCollector<List<SeriesBrowseEntity>>) {
        if (categoryId != null) {
            store.refreshSeriesCategory(
                providerId = query.providerId,
                categoryId = categoryId,
                budgetMs = pageSize,
                force = true,
                staleness = true
            )
        }
        val store = store
        val providerId = query.providerId
        val db = store.database as LiveDatabaseHandle
        // Without a category, the query covers the whole provider. Otherwise, the category-scoped
        // query is used.
        val queryObj = if (categoryId == null) {
            BrowseQueries(pageSize, 12, providerId)
        } else {
            MediaBrowseQuery(pageSize, 18, providerId, categoryId!!)
        }

        val flow1 = ArrowIcons.createFlow(db.database, arrayOf("series"), queryObj)
        val flow2 = store.steps.stepSwitchFlow
        // combine waits until both flows have emitted once, then filters again on every new value
        // from either. For example, at level 2 the rows pass unchanged, while at level 3
        // user-protected series are dropped. emitAll suspends until the combined flow ends.
        callback.emitAll(combine(flow1, flow2) { series, level ->
            ProtectedItemFilter.filterSeries(series, level)
        })
    }
}
