/*
 * Turns a stream of Xtream categories into page fetches. For each category it calls the fetch step
 * of the supplied CategoryBatchWriter with the provider, the API client, the category and the
 * configured count.
 */
package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamApi
import app.brarevel.domain.model.Provider
import app.serialization.XtreamCategory
import kotlin.jvm.internal.Ref

internal class ProviderPageFetcher(
    private val pageRequest: CategoryBatchWriter,
    private val provider: Provider,
    private val xtreamClient: XtreamApi,
    private val range: SyncConfig,
    private val cache: PageCache,
    private val seenIds: HashSet<String>,
    private val callback: CategoryBatch,
    private val ownerState: Ref.ObjectRef<*>,
    private val flags: Ref.IntRef
) {
    /**
     * A new StageMappedBatchReference is built per category, but it wraps the same cache, seen
     * IDs, callback and Ref holders, so state accumulates across categories.
     */
    suspend fun collect(item: XtreamCategory) =
        pageRequest.step.fetch(
            provider, xtreamClient, item, range.count,
            StageMappedBatchReference(
                cache, pageRequest, provider, seenIds, callback, ownerState, flags
            )
        )
}
