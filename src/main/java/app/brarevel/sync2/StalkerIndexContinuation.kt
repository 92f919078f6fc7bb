/*
 * Holds a suspended StalkerIndexWorker.doWork call's locals and resume value between suspension
 * points. invokeSuspend stores the value, flags label and calls doWork again with this same
 * object. The file-level suppression lets the class extend ContinuationImpl, which the Kotlin
 * standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.sync.StalkerIndexWorker
import app.brarevel.domain.model.ContentType
import app.brarevel.iptv.StreamVaultAppComponent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class StalkerIndexContinuation(worker: StalkerIndexWorker, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    var lastId:     Long         = 0L
    var providerEntity: ProviderEntity? = null
    val worker = worker
    var stalkerProvider: StreamVaultAppComponent? = null
    var sharedRef: kotlin.jvm.internal.s_2? = null
    var contentType: ContentType? = null
    var iterator:   Iterator<*>? = null
    var hasMore:    Boolean      = false
    var index:      Int          = 0
    var result:     Any?         = null
    var label:      Int          = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        result = `$result`
        // ORs in the sign bit and leaves the lower bits of label unchanged.
        label = label or Integer.MIN_VALUE
        return worker.doWork(this)
    }
}
