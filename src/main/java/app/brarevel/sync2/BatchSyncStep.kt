/*
 * Runs a caller-supplied collection lambda as an extension on a BatchCollectStep built from the
 * same list, counter and refs. It then performs one final writeBatch, so items still under the
 * batch size also get written. The lambda's Int is returned unchanged as the step's result.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref.IntRef as u_2
import kotlin.jvm.internal.Ref.ObjectRef as v_2
import kotlin.jvm.internal.Ref.BooleanRef as w_2

internal class BatchSyncStep(val astroBatches: suspend BatchCollectStep.() -> Int,
                             syncConfig: ArrayList<Any?>,
                             counter: u_2,
                             settings: SyncConfig,
                             sizeRef: v_2<Any?>,
                             failRef: v_2<Any?>,
                             flagRef: w_2,
                             batchWriter: u_2,
                             batches: u_2,
                             clean: CategoryBatchWriter,
                             prev: suspend (Any?) -> Any?,
                             htClass: Provider,
                             seen: HashSet<Any?>,
                             context: CategoryBatch,
                             ) {
    private val items = syncConfig
    private val counter = counter
    private val settings = settings
    private val sizeRef = sizeRef
    private val failRef = failRef
    private val flagRef = flagRef
    private val firstRef = batchWriter
    private val secondRef = batches
    private val writer = clean
    private val nextStep = prev
    private val provider = htClass
    private val seen = seen
    private val context = context

    // Collects all items in batches, then flushes whatever is left over.
    suspend fun syncAstroBatch(): Int {
        // The collect step holds these same objects by reference, so its size-triggered flushes
        // and the final flush below work on one list.
        val collectStep = BatchCollectStep(items, counter, settings, sizeRef, failRef, flagRef, firstRef, secondRef, writer, nextStep, provider, seen, context)
        val result = astroBatches(collectStep)
        // Runs unconditionally after the lambda returns, even when nothing was collected. With
        // batchSize 50 and 120 items, collect flushes at the 50th item, and any tail gathered
        // after the last flush is written only here.
        CategoryBatchWriter.writeBatch(
            items, sizeRef, failRef, flagRef, firstRef, secondRef,
            writer, nextStep, provider, seen, context,
        )
        return result
    }
}
