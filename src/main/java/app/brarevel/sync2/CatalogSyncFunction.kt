/*
 * Wraps a ChannelCategorySync so its channel sync can be called as a function value, passing every
 * argument unchanged to syncChannels and returning its snapshot.
 */
package app.brarevel.sync2

import app.brarevel.sync2.StagedCatalogSnapshot as SyncSuccess
import app.brarevel.domain.model.Channel

/** Callable reference to [ChannelCategorySync.syncChannels]. */
internal class CatalogSyncFunction(private val receiver: ChannelCategorySync) {
    suspend operator fun invoke(
        providerId: Long, channels: List<Channel>, seenKeys: MutableSet<Long>,
        batch: CategoryBatch, fallbackCategoryId: Long?,
    ): SyncSuccess = receiver.syncChannels(providerId, channels, seenKeys, batch, fallbackCategoryId)
}
