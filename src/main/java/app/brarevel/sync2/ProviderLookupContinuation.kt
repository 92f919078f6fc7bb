/*
 * Looks up a provider by id through the provider repository, then imports it with importProvider.
 * A missing provider yields Result.error with "Provider <id> not found". There are two suspension
 * points: label 1 waits for the lookup and label 2 waits for the import, whose outcome is returned
 * as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.Result
import browse.ProviderRepository
import builder.BuilderUtils
import util.throwIfFailed
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

class ProviderLookupContinuation(val importer: SyncManager, val providerId: Long, val replaceExisting: Boolean, val callback: Function1<Any?, Any?>, completion: Continuation<Any?>?) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    override fun invoke(p1: Any?): Any? = ProviderLookupContinuation(importer, providerId, replaceExisting, callback, p1 as Continuation<Any?>).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // On resumption at label 1, the result holds the looked-up entity. After throwIfFailed it
        // continues to the same null check and import call as the direct path.
        if (label != 0) {
            if (label != 1) {
                if (label != 2) { throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") }
                throwIfFailed(result); return result
            }
            throwIfFailed(result)
        } else {
            throwIfFailed(result)
            val repository: ProviderRepository = importer.providerRepository
            // The label is set before the lookup, so a suspended lookup resumes into the label 1
            // branch.
            label = 1
            val lookup = repository.getProviderById(providerId, this)
            if (lookup == coroutineSuspended) { return coroutineSuspended }
            // A null entity returns an error result, and importProvider is not called.
            val entity = lookup as ProviderEntity? ?: return Result.error(BuilderUtils.concatStringLongString("Provider ", providerId, " not found"))
            // The label is set to 2 before the import, so a suspended import resumes into the
            // branch that only returns its outcome.
            label = 2
            val outcome = importer.importProvider(entity, replaceExisting, callback, this)
            if (outcome != coroutineSuspended) { return outcome }
            return coroutineSuspended
        }
        val entity = result as ProviderEntity? ?: return Result.error(BuilderUtils.concatStringLongString("Provider ", providerId, " not found"))
        label = 2
        val outcome = importer.importProvider(entity, replaceExisting, callback, this)
        if (outcome != coroutineSuspended) { return outcome }
        return coroutineSuspended
    }
}
