package app.brarevel.sync

import browse.MovieCategoryHydrationStore
import browse.MovieEntityDao
import app.brarevel.data.local.entity.MovieCategoryHydrationEntity
import app.brarevel.data.remote.stalker.StalkerPagedResult
import app.brarevel.db.TransactionRunner
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

class MovieCategoryHydrator(
    private val source: LibrarySyncRepository,
    private val categoryId: Long,
    private val items: List<MoviePortalEntity>,
    private val sinceTime: Long,
    private val count: Ref.IntRef,
    private val entityHolder: Ref.ObjectRef<MovieCategoryHydrationEntity>,
    private val hydratedAt: Long,
    private val result: Result.Success<*>,
    private val forceRefresh: Boolean,
) {
    suspend fun hydrate() {
        val dao = source.assigner as MovieEntityDao
        // The category's rows are replaced inside one transaction, so the count taken next never
        // sees a half-written category.
        TransactionRunner.withTransaction(dao.database) {
            dao.replaceCategory(categoryId, items)
        }
        // The count is read after the write and becomes trustedRowCount, which is also exposed
        // through count.
        val freshCount = dao.countFlow(categoryId, sinceTime).first()
        count.element = freshCount
        val data = result.data
        val trimmedData = data as StalkerPagedResult
        val page = trimmedData.getPage()
        val data2 = result.data
        val trimmedData2 = data2 as StalkerPagedResult
        val totalPages = trimmedData2.getTotalPages()
        val data3 = result.data
        val trimmedData3 = data3 as StalkerPagedResult
        val pageSize = trimmedData3.getPageSize()
        // page fills all three page fields, so a fresh hydration records the loaded page as both
        // the latest and the highest known.
        val entity = MovieCategoryHydrationEntity(
            categoryId = categoryId,
            contentSignature = sinceTime,
            hydratedAt = hydratedAt,
            trustedRowCount = freshCount,
            status = "SUCCESS",
            failureDetail = null,
            lastLoadedPage = page,
            lastBudgetPage = page,
            highestKnownPage = page,
            totalPages = totalPages,
            isCatalogComplete = forceRefresh,
            pageSize = pageSize
        )
        // The entity is handed back through entityHolder before it is saved.
        entityHolder.element = entity as MovieCategoryHydrationEntity
        (source.portalClient as MovieCategoryHydrationStore).save(entity)
    }
}
