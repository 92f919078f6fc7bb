package app.brarevel.sync2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref

/**
 * Writes the live channels that a [CategorySyncStep] gathers, batch by batch, as [syncManager]'s
 * [SyncManager.flushChannelBatch] does; [metadataRepo] runs the step's work.
 */
internal class CategoryBatchWriter(val syncManager: SyncManager) {
    val metadataRepo = StepRunner()

    /** Runs the batch work of a sync. */
    class StepRunner {
        /** Runs [block], the [priority] work of [providerId]'s sync. */
        suspend fun <T> processWithPriority(providerId: Long, priority: SyncPriority, block: suspend () -> T): T = block()

        /** Runs [block], one step of the sync of [providerId]. */
        suspend fun <T> processStep(providerId: Long, block: suspend () -> T): T = block()
    }

    companion object {
        /**
         * Writes the channels gathered in [items] (through [SyncManager.flushChannelBatch]: [stored] the
         * provider's rows before the sync, [written] the channels written so far, [seen] their stream ids,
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
