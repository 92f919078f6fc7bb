/*
 * Does the same remap for series: it rewrites category names from the id map, upserts the list and
 * reports the running total as RUNNING status. This version takes no changed flag, so its upsert
 * count never sets one.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import kotlin.jvm.internal.Ref

/** Same category name remap as for movies, for [Series]. */
internal suspend fun seriesCategoryRemap(
    service: SyncManager, provider: Provider, categoryNames: LinkedHashMap<Long, String?>,
    categoryCount: Ref.IntRef, contentType: app.brarevel.domain.model.ContentType,
    rowCount: Int, startedAt: Long, seriesList: List<Series>,
) {
    val mapped = ArrayList<Series>(seriesList.size).apply {
        for (series in seriesList) {
            // A missing id or a null mapping keeps the current name, and a copy is made only when
            // the name differs.
            val categoryName = series.categoryId?.let { categoryNames[it] as String? }
            add(if (categoryName != null && categoryName != series.categoryName) series.copy(categoryName = categoryName) else series)
        }
    }
    val added = service.upsertSeries(provider.id, System.currentTimeMillis(), mapped)
    // The total builds up across calls that share this holder.
    categoryCount.element += added
    service.updateSyncStatus(
        provider.id, contentType.name, "RUNNING", System.currentTimeMillis(), rowCount, 0, 0,
        addedCount = categoryCount.element, startedAt = startedAt, errorMessage = null,
    )
}
