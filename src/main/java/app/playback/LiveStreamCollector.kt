/*
 * Collects live channel data into an insert block for the owner. When a category is set, the data
 * comes from the current category's channels; otherwise four provider flows are merged into one.
 */
package app.playback

import app.brarevel.data.SourceCombineTransform
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

internal class LiveStreamCollector(private val owner: PlayerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val categoryId = owner.currentCategoryId
        // In the category branch the id is converted to Long once and given both to the loader and
        // to the transform, which transformLatest restarts for each new channel list.
        val flow: Flow<Any?> = if (categoryId != null) {
            val id = categoryId.toLong()
            PlayerOperations.loadCategoryChannels(owner, id)
                .transformLatest(CategoryChannelTransform(1, id, owner))
        } else {
            val catId = owner.providerId
            val channels = owner.channelDataSource.observeChannels(catId)
            val type = ContentType.LIVE
            val stored = owner.contentStore.observeContent(catId, type)
            val settings = owner.settings
            // This combine emits only after channels, stored live content, category settings and
            // the category store have each produced a value, then on any later change.
            combine(
                channels,
                stored,
                settings.observeCategorySettings(catId),
                settings.getCategoryStore(catId, type),
                SourceCombineTransform(2)
            )
        }
        flow.collect(InsertRecordBlock(owner, 0))
    }
}
