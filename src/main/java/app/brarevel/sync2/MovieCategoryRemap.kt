/*
 * Replaces movie category names with the names in an id-to-name map, upserts the page for the
 * provider and reports a RUNNING status. The added total and the changed flag are Ref holders, so
 * they build up across every call that shares them.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref

/**
 * Applies the known category names to movies whose category name differs, stores the
 * movies and reports the running sync status.
 */
internal suspend fun movieCategoryRemap(
    service: SyncManager, provider: Provider, categoryNames: LinkedHashMap<Long, String?>,
    categoryCount: Ref.IntRef, changedFlag: Ref.BooleanRef, contentType: app.brarevel.domain.model.ContentType,
    rowCount: Int, startedAt: Long, movies: List<Movie>,
) {
    val mapped = ArrayList<Movie>(movies.size).apply {
        for (movie in movies) {
            // A movie keeps its name when it has no category id, when its id is missing from the
            // map, or when the id maps to null.
            val categoryName = movie.categoryId?.let { categoryNames[it] as String? }
            add(if (categoryName != null && categoryName != movie.categoryName) movie.copy(categoryName = categoryName) else movie)
        }
    }
    val added = service.upsertMovies(provider.id, System.currentTimeMillis(), mapped)
    // The reported addedCount is this running total, not the count for this page.
    categoryCount.element += added
    // The flag only ever moves from false to true.
    if (added > 0) changedFlag.element = true
    service.updateSyncStatus(
        provider.id, contentType.name, "RUNNING", System.currentTimeMillis(), rowCount, 0, 0,
        addedCount = categoryCount.element, startedAt = startedAt, errorMessage = null,
    )
}
