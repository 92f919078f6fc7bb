package app.playback

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ChannelListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * LiveStreamCollector's step over the live categories (kind 1): the categories paired with the open one,
 * [categoryId] (null when the provider no longer holds it), as PlayerStateHandler case 0 takes them.
 */
internal class CategoryChannelTransform(private val kind: Int, private val categoryId: Long, private val owner: PlayerViewModel) :
    suspend (FlowCollector<Any?>, List<Category>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, categories: List<Category>) {
        collector.emit(categories to categories.firstOrNull { it.id == categoryId })
    }
}

/** The live category last opened of provider [providerId], the category setting LiveStreamCollector reads. */
fun ParentalControlRepository.observeCategorySettings(providerId: Long): Flow<Long?> = lastLiveCategoryId(providerId)

/** The categories of [type] hidden for provider [providerId]. */
fun ParentalControlRepository.getCategoryStore(providerId: Long, type: ContentType): Flow<Set<Long>> = hiddenCategoryStore(providerId, type)

/** The categories of [type] of provider [providerId]. */
fun ChannelListRepository.observeContent(providerId: Long, type: ContentType): Flow<List<Category>> = observe(providerId, type)
