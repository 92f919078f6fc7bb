package app.brarevel.sync

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import browse.CategoryDao
import browse.CategoryStore
import browse.ChannelDao
import browse.MovieIdAssigner
import browse.PrefetchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import tokens.EntityMappers
import u4.UserSettings

/**
 * The providers' categories as the parental-control and settings screens list them: live, then
 * movie, then series categories of one provider, read again whenever the categories table changes.
 */
class CategoryBrowseRepository(
    val categoryDao: CategoryDao,
    val channelDao: ChannelDao,
    val movieDao: MovieIdAssigner,
    val seriesDao: PrefetchEffect,
    val userSettings: UserSettings,
) {
    fun observeCategories(providerId: Long): Flow<List<Category>> =
        (categoryDao as CategoryStore).database.invalidationTracker.createFlow("categories").map {
            CATEGORY_TYPES.flatMap { type ->
                categoryDao.getByProviderAndType(providerId, type.name).map(EntityMappers::toCategory)
            }
        }

    private companion object {
        val CATEGORY_TYPES = listOf(ContentType.LIVE, ContentType.MOVIE, ContentType.SERIES)
    }
}
