package app.brarevel.sync2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The Xtream live channels of [syncManager]'s sync read category by category, several categories at once
 * ([XtreamLiveCategoryAction]): [categoryLoader] reads a category, [stageMappedBatch] writes what it read.
 */
internal class SyncManagerXtreamLiveStrategy(private val syncManager: SyncManager) {
    val categoryLoader = CategoryBatchWriter.LiveCategoryStep()

    /**
     * Writes [batch] through [SyncManager.flushChannelBatch] under [mutex], which guards the state the category
     * loads share: [seenIds], the categories met ([fallbackCategories]), the rows before the sync ([stagingState])
     * and the count written ([stagedCount]).
     */
    suspend fun stageMappedBatch(
        mutex: Mutex, provider: Provider, seenIds: HashSet<String>, fallbackCategories: FallbackCategoryCollector,
        stagingState: Ref.ObjectRef<Any?>, stagedCount: Ref.IntRef, batch: List<Channel>,
    ) = mutex.withLock {
        SyncManager.flushChannelBatch(ArrayList(batch), syncManager, provider, seenIds, fallbackCategories, stagingState, stagedCount)
    }
}

/** How many channels a category load hands on at a time. */
internal class BatchSettings(val batchSize: Int)

/** The categories a sync meets on its channels. */
internal typealias FallbackCategoryCollector = CategoryBatch
