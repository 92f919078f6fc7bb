/*
 * Filters incoming channels against a set of excluded category IDs and buffers the kept ones in a
 * shared list. Once the list holds 500 entries it hands it to SyncManager.flushChannelBatch. The
 * flush receives the same shared sets, callback and Ref holders that this collector was built
 * with.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref

internal class ChannelBatchCollector(
    private val excludedCategoryIds: Set<String>,
    private val batch: ArrayList<Channel>,
    private val syncer: SyncManager,
    private val provider: Provider,
    private val seenChannelIds: HashSet<String>,
    private val callback: CategoryBatch,
    private val ownerState: Ref.ObjectRef<*>,
    private val flags: Ref.IntRef
) {
    suspend fun collect(item: Channel) {
        // A channel with no category is always kept; otherwise its category ID, as a string, must
        // not be in the excluded set.
        val shouldInclude = item.categoryId == null || item.categoryId.toString() !in excludedCategoryIds
        if (shouldInclude) {
            batch.add(item)
            // The size is checked after each add, so the flush is called as soon as the 500th kept
            // channel arrives.
            if (batch.size >= 500) {
                SyncManager.flushChannelBatch(
                    batch, syncer, provider, seenChannelIds,
                    callback,
                    ownerState, flags
                )
            }
        }
    }
}
