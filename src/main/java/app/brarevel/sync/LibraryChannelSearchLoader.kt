package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.FlowCollector

internal class LibraryChannelSearchLoader(
    private val query: LibraryBrowseQuery,
    private val repository: LibraryBrowseRepository,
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
                // Syncs 80 items beyond the requested page, capped at 200 or the page end; e.g. offset 0 and limit
                // 50 gives 130.
                val i1 = query.limit + offset + 80
                val i2 = if (i1 > 200) maxOf(200, offset + query.limit) else i1
                // Runs only when a category remains after the search-length check.
                repository.hydrateMovieCategory(providerId, longValue, false, true, i2, false)
            }
        }
        // The movie page is always loaded, even when no sync ran.
        val result = repository.loadPage(query)
        collector.emit(result)
    }
}
