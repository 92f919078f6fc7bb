/*
 * Loads one Xtream live category in batches of the configured size through the strategy's category
 * loader. Every batch the loader delivers goes to stageMappedBatch, along with the shared mutex,
 * the seen-id set, the fallback category collector and the Ref holders for staging state and
 * staged count.
 */
package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamApi
import app.brarevel.domain.model.Provider
import app.serialization.XtreamCategory
import kotlinx.coroutines.sync.Mutex
import java.util.HashSet
import kotlin.jvm.internal.Ref

/**
 * Loads one Xtream live category and stages every mapped batch it yields.
 */
internal class XtreamLiveCategoryAction(
    private val strategy: SyncManagerXtreamLiveStrategy,
    private val provider: Provider,
    private val api: XtreamApi,
    private val settings: BatchSettings,
    private val mutex: Mutex,
    private val seenIds: HashSet<String>,
    private val fallbackCategories: FallbackCategoryCollector,
    private val stagingState: Ref.ObjectRef<Any?>,
    private val stagedCount: Ref.IntRef
) {
    /**
     * The result is whatever loadCategory returns, and the Ref holders let the staging step update
     * state that the caller passed in.
     */
    suspend operator fun invoke(category: XtreamCategory): Any? =
        strategy.categoryLoader.loadCategory(provider, api, category, settings.batchSize) { batch ->
            strategy.stageMappedBatch(
                mutex,
                provider,
                seenIds,
                fallbackCategories,
                stagingState,
                stagedCount,
                batch
            )
        }
}
