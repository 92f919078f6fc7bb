/*
 * Runs importer.importProvider for a given provider entity, replaceExisting flag and callback, and
 * returns its outcome. Label 0 starts the call. Label 1 means the import suspended, and the
 * resumed value is returned unchanged once throwIfFailed has passed it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import app.brarevel.data.local.entity.ProviderEntity
import util.throwIfFailed
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

class ProviderImportContinuation(val importer: SyncManager, val provider: ProviderEntity, val replaceExisting: Boolean, val callback: Function1<Any?, Any?>, completion: Continuation<Any?>?) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    /**
     * Creates a new instance completing into the caller's continuation and starts it at once.
     */
    override fun invoke(p1: Any?): Any? = ProviderImportContinuation(importer, provider, replaceExisting, callback, p1 as Continuation<Any?>).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) { throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") }
            throwIfFailed(result); return result
        }
        throwIfFailed(result); label = 1
        val outcome = importer.importProvider(provider, replaceExisting, callback, this)
        if (outcome == coroutineSuspended) { return coroutineSuspended }
        return outcome
    }
}
