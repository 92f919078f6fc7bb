package app.brarevel.sync2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref

/**
 * Stages each page of channels that a [ProviderPageFetcher] reads, through [SyncManager.flushChannelBatch]
 * with the sync's shared state: [stored] the import stage's generation, [written] the channels staged.
 */
internal class StageMappedBatchReference(
    private val cache: PageCache,
    private val writer: CategoryBatchWriter,
    private val provider: Provider,
    private val seenIds: HashSet<String>,
    private val categories: CategoryBatch,
    private val stored: Ref.ObjectRef<*>,
    private val written: Ref.IntRef,
) {
    suspend operator fun invoke(page: List<Channel>) {
        cache.channels += page
        SyncManager.flushChannelBatch(cache.channels, writer.syncManager, provider, seenIds, categories, stored, written)
    }
}
