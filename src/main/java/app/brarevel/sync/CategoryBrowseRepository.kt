package app.brarevel.sync

import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Result
import browse.CategoryDao
import browse.CategoryStore
import browse.ChannelProtectionUpdater
import androidx.room.util.performSuspending
import browse.ChannelDao
import browse.MovieIdAssigner
import browse.PrefetchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import u4.UserSettings

/**
 * The providers' categories as the parental-control and settings screens list them: live, then
 * movie, then series categories of one provider, each type by name, read again whenever the categories table changes.
 */
class CategoryBrowseRepository(
    val categoryDao: CategoryDao,
    val channelDao: ChannelDao,
    val movieDao: MovieIdAssigner,
    val seriesDao: PrefetchEffect,
    val userSettings: UserSettings,
) {
    /** The three lists merged and sorted by type, then name, by the first commit's CategoryMergeCoroutine (mode 0). */
    @Suppress("UNCHECKED_CAST")
    fun observeCategories(providerId: Long): Flow<List<Category>> =
        combine(
            observeCategoryRows(providerId, ContentType.LIVE),
            observeCategoryRows(providerId, ContentType.MOVIE),
            observeCategoryRows(providerId, ContentType.SERIES),
            CategoryMergeCases(4, 0, null) as suspend (List<CategoryEntity>, List<CategoryEntity>, List<CategoryEntity>) -> List<Category>,
        )

    /** The stored categories of [providerId] of [type], read again when the categories change. */
    fun observeCategoryRows(providerId: Long, type: ContentType): Flow<List<CategoryEntity>> =
        (categoryDao as CategoryStore).database.invalidationTracker.createFlow("categories").map {
            categoryDao.getByProviderAndType(providerId, type.name)
        }

    /**
     * Locks or unlocks one category of a provider and, in the same transaction, every channel, movie or
     * series listed in it (the first commit's ChannelProtectionUpdater); a failed write gives an error.
     */
    suspend fun setCategoryProtected(providerId: Long, categoryId: Long, contentType: ContentType, isProtected: Boolean): Result<Unit> =
        try {
            val kind = when (contentType) {
                ContentType.LIVE -> 0
                ContentType.MOVIE -> 1
                else -> 2
            }
            userSettings.persist {
                categoryDao.setUserProtected(providerId, categoryId, contentType.name, isProtected)
                performSuspending((categoryDao as CategoryStore).database, false, true, ChannelProtectionUpdater(isProtected, providerId, categoryId, kind))
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.error("Failed to update category lock: ${e.message}", e)
        }
}
