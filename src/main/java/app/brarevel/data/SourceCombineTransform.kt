package app.brarevel.data

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel

/**
 * LiveStreamCollector's merge when no category is open (kind 2): the provider's live categories, each
 * counting its channels, without the ones hidden, paired with the last one opened (null when none is
 * left), as PlayerStateHandler case 0 takes them.
 */
class SourceCombineTransform(private val kind: Int) : suspend (Any?, Any?, Any?, Any?) -> Any? {

    override suspend fun invoke(channels: Any?, categories: Any?, lastCategoryId: Any?, hidden: Any?): Any? {
        val counts = (channels as List<Channel>).groupingBy { it.categoryId }.eachCount()
        val shown = (categories as List<Category>).filter { it.id !in (hidden as Set<Long>) }
            .map { it.copy(count = counts[it.id] ?: 0) }
        return shown to shown.firstOrNull { it.id == lastCategoryId as Long? }
    }
}
