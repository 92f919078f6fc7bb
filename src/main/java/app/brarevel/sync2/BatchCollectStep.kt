/*
 * Accumulates collected items in a list shared with the caller and passes the full set of shared
 * references to CategoryBatchWriter.writeBatch once the list reaches the configured batch size.
 * The list, counter and refs come from outside, so the caller sees every change this step makes.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref.IntRef as u_2
import kotlin.jvm.internal.Ref.ObjectRef as v_2
import kotlin.jvm.internal.Ref.BooleanRef as w_2

internal class BatchCollectStep(
    astroSentinel: ArrayList<Any?>,
    counter: u_2,
    settings: SyncConfig,
    sizeRef: v_2<Any?>,
    failRef: v_2<Any?>,
    modifiers: w_2,
    deviceSync: u_2,
    parserFlow: u_2,
    iptvClient: CategoryBatchWriter,
    prepareSync: suspend (Any?) -> Any?,
    htclass: Provider,
    seen: HashSet<Any?>,
    context: CategoryBatch,
) {
    private val items = astroSentinel
    private val counter = counter
    private val settings = settings
    private val sizeRef = sizeRef
    private val failRef = failRef
    private val flagRef = modifiers
    private val firstRef = deviceSync
    private val secondRef = parserFlow
    private val writer = iptvClient
    private val nextStep = prepareSync
    private val provider = htclass
    private val seen = seen
    private val context = context

    // Buffers each item and flushes once the configured batch size is reached.
    suspend fun collect(minute: Any) {
        items.add(minute)
        // The counter goes up by one for each collected item, separately from the list's size.
        counter.element += 1
        // A flush fires when the list reaches settings.batchSize, not only when it passes it. This
        // method never clears items itself.
        if (items.size >= settings.batchSize) {
            CategoryBatchWriter.writeBatch(
                items, sizeRef, failRef, flagRef, firstRef, secondRef,
                writer, nextStep, provider, seen, context,
            )
        }
    }
}
