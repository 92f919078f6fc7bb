/*
 * Starts a provider's batch sync through the metadataRepo of categoryDao. In mode 0 it builds a
 * BatchSyncStep from its shared list, counter and refs, and runs syncAstroBatch through
 * processWithPriority at HEAVY priority for the provider id. Any other mode builds a copy of
 * itself with mode 0 and hands that copy's processPage to processStep. The mode-0 path is
 * therefore reached only through that call.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.Provider
import kotlin.jvm.internal.Ref.IntRef as u_2
import kotlin.jvm.internal.Ref.ObjectRef as v_2
import kotlin.jvm.internal.Ref.BooleanRef as w_2

/**
 * Constructor parameters are stored under different names. For example, parserFlow becomes nested
 * and is passed on as BatchSyncStep's prev continuation.
 */
internal class CategorySyncStep(val categoryDao: CategoryBatchWriter,
                                category: Provider,
                                private val catId: suspend BatchCollectStep.() -> Int,
                                number: ArrayList<Any?>,
                                insertIfLexBehindInkEpg: u_2,
                                streamUrlConverter: SyncConfig,
                                firstRef: v_2<Any?>,
                                secondRef: v_2<Any?>,
                                thirdRef: w_2,
                                modifiers: u_2,
                                deviceSync: u_2,
                                parserFlow: suspend (Any?) -> Any?,
                                seen: HashSet<Any?>,
                                context: CategoryBatch,
                                mode: Int,
                                ) {
    private val provider = category
    private val items = number
    private val counter = insertIfLexBehindInkEpg
    private val settings = streamUrlConverter
    private val firstRef = firstRef
    private val secondRef = secondRef
    private val thirdRef = thirdRef
    private val fourthRef = modifiers
    private val fifthRef = deviceSync
    private val nested = parserFlow
    private val seen = seen
    private val context = context
    private val mode = mode

    // Mode 0 runs the batch sync with heavy priority; any other mode wraps a mode-0 step.
    suspend fun processPage() : Any? =
        when (mode) {
            0 -> {
                catId.let { catId ->
                    provider.id.let { id ->
                        val parserStep = BatchSyncStep(catId, items, counter, settings, firstRef, secondRef, thirdRef, fourthRef, fifthRef, categoryDao, nested, provider, seen, context)
                        // syncAstroBatch is passed as a function reference, so the repo decides
                        // when it runs. processPage returns whatever processWithPriority returns.
                        categoryDao.metadataRepo.processWithPriority(id, app.brarevel.sync2.SyncPriority.HEAVY, parserStep::syncAstroBatch)
                    }
                }
            }

            else -> {
                categoryDao.let { dao ->
                    provider.let { category ->
                        val step = CategorySyncStep(dao, category, catId, items, counter, settings, firstRef, secondRef, thirdRef, fourthRef, fifthRef, nested, seen, context, 0)
                        dao.metadataRepo.processStep(category.id, step::processPage)
                    }
                }
            }
        }
}
