/*
 * Builds a cold flow that, when collected, first loads one series page through the repository and
 * then streams LibraryBrowse values that pair that page's stored rows with the watched history.
 */
package app.brarevel.sync

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.sync.LibraryRepository as CategoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

public class LibraryBrowseLoad(
    private val repository: CategoryRepository,
    private val query: LibraryBrowseQuery,
    private val libraryId: Long,
    private val page: Int,
) {
    public operator fun invoke(): Flow<LibraryBrowse> = flow {
        // Load the requested page first, then follow the stored series rows.
        repository.loadSeriesPage(query.providerId, libraryId, page, preserveExistingItems = true, retainPageOnFailure = true)
        // Because this runs inside flow {}, each new collector repeats the page load. combine
        // emits only after both the page query and the watched history have produced a value, then
        // emits again whenever either one changes.
        emitAll(
            combine(
                repository.seriesDao.observeLibraryBrowsePage(query.providerId, libraryId, page),
                repository.historyStore.watchedHistory,
            ) { items, watchedHistory ->
                LibraryBrowse(items, watchedHistory)
            }
        )
    }
}
