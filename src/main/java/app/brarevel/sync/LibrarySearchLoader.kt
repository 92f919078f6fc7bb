/*
 * Loads one page of series for a browse query and emits it once. When a category is set and the
 * trimmed search text is shorter than two characters, that category is synced first.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.FlowCollector

internal class LibrarySearchLoader(
    private val query: LibraryBrowseQuery,
    private val repository: LibraryRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val s = query.searchQuery.trim()
        var categoryId: Number? = query.categoryId
        if (categoryId != null) {
            // A search text of two or more characters ignores the category
            if (s.length >= 2) {
                categoryId = null
            }
            if (categoryId != null) {
                val longValue = categoryId.toLong()
                val providerId = query.providerId
                val offset = query.offset
                val i1 = query.limit + offset + 80
                // The sync size is capped at a flat 200 even when the page ends beyond it: offset
                // 0 and limit 50 give 130, while offset 300 and limit 50 give 430 and then 200.
                val i2 = if (i1 > 200) 200 else i1
                repository.syncSeriesCategory(providerId, longValue, i2, true, true)
            }
        }
        // The page is loaded whether or not a sync ran.
        val result = repository.loadSeriesPage(query)
        collector.emit(result)
    }
}
