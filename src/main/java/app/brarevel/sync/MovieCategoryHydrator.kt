package app.brarevel.sync

import browse.MovieCategoryHydrationStore
import browse.MovieEntityDao
import app.brarevel.data.local.entity.MovieCategoryHydrationEntity
import app.brarevel.data.local.entity.MovieEntity as MoviePortalEntity
import app.brarevel.data.remote.stalker.StalkerPagedResult
import app.brarevel.db.TransactionRunner
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref
import app.brarevel.sync.LibraryBrowseRepository as LibrarySyncRepository

/**
 * A Stalker film category's page stored (LibraryBrowseRepository.hydrate runs it for each page read): the page's
 * [items] written in one transaction, the category's stored count read back into [count], and the page's state
 * saved (SUCCESS, the page as loaded, attempted and last good one, the portal's page count and size; [isComplete]
 * once the page was the last) and handed back through [entityHolder].
 */
class MovieCategoryHydrator(
    private val source: LibrarySyncRepository,
    private val providerId: Long,
    private val items: List<MoviePortalEntity>,
    private val categoryId: Long,
    private val count: Ref.IntRef,
    private val entityHolder: Ref.ObjectRef<MovieCategoryHydrationEntity>,
    private val hydratedAt: Long,
    private val result: Result.Success<*>,
    private val isComplete: Boolean,
) {
    suspend fun hydrate() {
        val dao = source.assigner as MovieEntityDao
        // The category's rows are replaced inside one transaction, so the count taken next never
        // sees a half-written category.
        TransactionRunner.withTransaction(dao.database) {
            dao.replaceCategory(providerId, items)
        }
        // The count is read after the write and becomes itemCount, which is also exposed
        // through count.
        val freshCount = dao.countFlow(providerId, categoryId).first()
        count.element = freshCount
        val data = result.data
        val trimmedData = data as StalkerPagedResult<*>
        val page = trimmedData.page
        val data2 = result.data
        val trimmedData2 = data2 as StalkerPagedResult<*>
        val totalPages = trimmedData2.totalPages
        val data3 = result.data
        val trimmedData3 = data3 as StalkerPagedResult<*>
        val pageSize = trimmedData3.pageSize
        // page fills all three page fields, so a fresh hydration records the loaded page as both
        // the latest and the highest known.
        val entity = MovieCategoryHydrationEntity(
            providerId = providerId,
            categoryId = categoryId,
            lastHydratedAt = hydratedAt,
            itemCount = freshCount,
            lastStatus = "SUCCESS",
            lastError = null,
            lastLoadedPage = page,
            lastAttemptedPage = page,
            lastSuccessfulPage = page,
            totalPages = totalPages,
            isComplete = isComplete,
            pageSize = pageSize
        )
        // The entity is handed back through entityHolder before it is saved.
        entityHolder.element = entity as MovieCategoryHydrationEntity
        (source.portalClient as MovieCategoryHydrationStore).saveCategoryHydration(entity)
    }
}
