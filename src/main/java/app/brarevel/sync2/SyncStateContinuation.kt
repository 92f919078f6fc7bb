/*
 * Holds the state of a suspended syncXtreamContent call between suspension points. Its fields keep
 * the provider, API, content type, items, counters and id range so that the sync can continue.
 * invoke records the value the call resumes with, sets the top flag bit and calls
 * syncXtreamContent again with this object in place of real arguments.
 */
package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamApi
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Result
import kotlin.jvm.internal.Ref

/**
 * Continuation of [SyncManager.syncXtreamContent]; holds the locals kept across its
 * suspension points.
 */
internal class SyncStateContinuation(private val service: SyncManager) {
    @JvmField var continuationFlags: Int = 0
    @JvmField var provider: Provider? = null
    @JvmField var xtreamApi: XtreamApi? = null
    @JvmField var contentType: ContentType? = null
    @JvmField var items: List<*>? = null
    @JvmField var addedCount: Ref.IntRef? = null
    @JvmField var changedFlag: Ref.BooleanRef? = null
    @JvmField var error: Throwable? = null
    @JvmField var outcome: Result? = null
    @JvmField var index: Int = 0
    @JvmField var total: Int = 0
    @JvmField var firstId: Long = 0L
    @JvmField var lastId: Long = 0L
    @JvmField var resumeResult: Any? = null

    /** Stores the resume result, marks the continuation as resumed and re-enters the sync. */
    operator fun invoke(result: Any?): Any? {
        resumeResult = result
        // OR-ing with Int.MIN_VALUE sets only the top bit and keeps the other flag bits.
        continuationFlags = continuationFlags or Int.MIN_VALUE
        return service.syncXtreamContent(null, null, null, null, 0, 0L, null, this)
    }
}
