package app.brarevel.sync2

import app.brarevel.domain.model.Channel
import app.brarevel.data.remote.xtream.XtreamApi
import app.brarevel.domain.model.Provider
import app.serialization.XtreamCategory
import kotlin.jvm.internal.Ref

/**
 * Writes the live channels that a [CategorySyncStep] gathers, batch by batch, as [syncManager]'s
 * [SyncManager.flushChannelBatch] does; [metadataRepo] runs the step's work, and [step] reads a panel's
 * live channels category by category for a [ProviderPageFetcher].
 */
internal class CategoryBatchWriter(val syncManager: SyncManager) {
    val metadataRepo = StepRunner()

    /** Reads a provider's live channels one category at a time. */
    val step = LiveCategoryStep()

    /** Runs the batch work of a sync. */
    class StepRunner {
        /** Runs [block], the [priority] work of [providerId]'s sync. */
        suspend fun <T> processWithPriority(providerId: Long, priority: SyncPriority, block: suspend () -> T): T = block()

        /** Runs [block], one step of the sync of [providerId]. */
        suspend fun <T> processStep(providerId: Long, block: suspend () -> T): T = block()
    }

    class LiveCategoryStep {
        /** Reads the panel's live channels of [category] as [loadCategory] does, each page going to [onPage]. */
        suspend fun fetch(provider: Provider, api: XtreamApi, category: XtreamCategory, pageSize: Int, onPage: StageMappedBatchReference) =
            loadCategory(provider, api, category, pageSize) { onPage(it) }

        /**
         * Reads the panel's live channels of [category] through [api] and hands them to [onBatch], [batchSize] at a
         * time; a channel the panel lists without a category is filed under [category]. Answers the category's
         * outcome: the stream ids of the channels handed on and how many rows the panel listed, or empty.
         */
        suspend fun loadCategory(provider: Provider, api: XtreamApi, category: XtreamCategory, batchSize: Int, onBatch: suspend (List<Channel>) -> Unit): SyncObserver {
            val categoryId = category.categoryId.trim().toLongOrNull()
            val adultCategoryIds = if (category.isAdult == true) setOf(categoryId) else emptySet()
            val batch = ArrayList<Channel>()
            val streamIds = ArrayList<Long>()
            var rows = 0
            api.liveRows(category.categoryId).collect { row ->
                rows++
                val channel = api.toChannelFromLiveRow(row, adultCategoryIds) ?: return@collect
                streamIds += channel.streamId
                batch += if (channel.categoryId != null) channel else channel.copy(categoryId = categoryId, categoryName = category.categoryName)
                if (batch.size >= batchSize) {
                    onBatch(batch.toList())
                    batch.clear()
                }
            }
            if (batch.isNotEmpty()) onBatch(batch.toList())
            return if (rows == 0) EmptyCategoryResult(category.categoryName) else CategorySuccess(category.categoryName, streamIds, rows)
        }
    }

    companion object {
        /**
         * Stages the channels gathered in [items] (through [SyncManager.flushChannelBatch]: [stored] the
         * import stage's generation, [written] the channels staged so far, [seen] their stream ids,
         * [categories] their categories) and hands the count written so far to [onWritten]; [items] is
         * emptied. The other references belong to the caller's step.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun writeBatch(
            items: ArrayList<Any?>, stored: Ref.ObjectRef<Any?>, failRef: Ref.ObjectRef<Any?>, flagRef: Ref.BooleanRef,
            written: Ref.IntRef, secondRef: Ref.IntRef, writer: CategoryBatchWriter, onWritten: suspend (Any?) -> Any?,
            provider: Provider, seen: HashSet<Any?>, categories: CategoryBatch,
        ) {
            SyncManager.flushChannelBatch(items as ArrayList<Channel>, writer.syncManager, provider, seen as HashSet<String>, categories, stored, written)
            onWritten(written.element)
        }
    }
}
