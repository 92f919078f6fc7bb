/*
 * Converts series items one by one and fills the shared buffer, passing a snapshot to onBatch
 * whenever it holds batchSize entries.
 */
package app.brarevel.data.remote.xtream

import serialization.XtreamSeriesItem
import app.brarevel.domain.model.Series
import kotlin.jvm.internal.Ref

internal class SeriesBatchingLambda(
    private val repository: XtreamApi,
    private val resolvedAdultCategoryIds: Set<Long?>,
    private val buffer: MutableList<Series>,
    private val acceptedCount: Ref.IntRef,
    private val batchSize: Int,
    private val onBatch: suspend (List<Series>) -> Unit
) : suspend (XtreamSeriesItem) -> Unit {
    override suspend fun invoke(item: XtreamSeriesItem) {
        repository.toSeries(
            item = item,
            resolvedAdultCategoryIds = resolvedAdultCategoryIds,
        )?.let {
            // Only non-null conversions are buffered and added to acceptedCount, which the caller
            // also reads.
            buffer += it
            acceptedCount.element += 1
            if (buffer.size >= batchSize) {
                // toList() copies before clear(), so onBatch keeps its items. With batchSize 2,
                // every second accepted series flushes, and an odd last one stays in buffer.
                onBatch(buffer.toList())
                buffer.clear()
            }
        }
    }
}
