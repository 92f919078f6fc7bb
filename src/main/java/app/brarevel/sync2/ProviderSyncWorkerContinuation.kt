/*
 * Holds the saved local state of ProviderSyncWorker.runSync across suspensions: the provider
 * iterator, the current provider, its last result, the start time, the index, the total and a
 * failure flag. On each resume it stores the incoming result and calls runSync again with itself,
 * so runSync can pick up from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.sync.ProviderSyncWorker
import app.brarevel.domain.model.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of [ProviderSyncWorker.runSync].
 */
internal class ProviderSyncWorkerContinuation(
    private val worker: ProviderSyncWorker,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var providerRef: ProviderSyncWorker.Dependencies? = null
    var counter: kotlin.jvm.internal.s_2? = null
    var providers: Iterator<ProviderEntity>? = null
    var currentProvider: ProviderEntity? = null
    var lastResult: Result? = null
    var startedAt = 0L
    var index = 0
    var total = 0
    var failed = false

    /**
     * Holds the kotlin.Result received on resume, kept as Any?.
     */
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return worker.runSync(this)
    }
}
