/*
 * Turns an ErrorListBuilder into a two-argument suspend lambda over a CoroutineScope. invoke
 * builds a fresh instance tied to the caller's continuation and starts it. invokeSuspend then runs
 * block and drops anything it throws, so the lambda ends with Unit unless block suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.plugin

import app.sync.ErrorListBuilder
import kotlin.createFailure
import kotlin.throwOnFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/** Suspend lambda that runs [block] and ignores any failure it throws. */
internal class ActionInvokeContinuation(
    private val block: ErrorListBuilder,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var result: Any? = null

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Each call gets its own instance, so separate launches never share result or completion.
        return (create(p1, p2) as ActionInvokeContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = ActionInvokeContinuation(block, completion as Continuation<Any?>)
        cont.result = value
        return cont
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // A failed resume is rethrown here, before block runs.
        value.throwOnFailure()
        try {
            val value = block.invoke(this@ActionInvokeContinuation)
            if (value == COROUTINE_SUSPENDED)
                // Passing the marker back tells the caller the coroutine has suspended.
                return value
        } catch (throwable: Throwable) {
            // The wrapped failure is discarded, so a throwing block still ends in Unit.
            createFailure(throwable)
        }
        return Unit
    }
}
