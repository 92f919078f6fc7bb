/*
 * Collects channel data into an insert block for the owning view model, combined with the settings
 * router flow. Whether a category is current decides where the channel data comes from.
 */
package app.playback

import app.brarevel.data.MappedSourceFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

internal class CombinedStateLoader(private val owner: PlayerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val categoryId = owner.currentCategoryId
        // With a category id, the category's channels pass through two chained transformLatest
        // stages. Without one, the provider's channels are loaded and mapped before a single
        // stage.
        val primaryFlow: Flow<Any?> = if (categoryId != null) {
            PlayerOperations.loadCategoryChannels(owner, categoryId.toLong())
                .transformLatest(ChannelListTransform(9, owner))
                .transformLatest(ChannelListTransform(10, owner))
        } else {
            val id = owner.providerId
            val channels = owner.channelDataSource.loadChannels(12, id)
            MappedSourceFlow(channels, 22).transformLatest(ChannelListTransform(8, owner))
        }

        val secondaryFlow = owner.settings.collectorRouter

        // combine waits for one value from each flow, then re-emits with the latest pair whenever
        // either flow emits.
        primaryFlow.combine(secondaryFlow, StateCombineTransform(1))
            .collect(InsertRecordBlock(owner, 1))

        return kotlin.Unit
    }
}
