/*
 * Suspend lambda, written out as its own state machine, that waits delayMs milliseconds and then
 * calls bringIntoView on onTimeout. invoke builds a fresh copy through create, which keeps the
 * first argument in scope, and starts it with a success result. invokeSuspend then moves through
 * label 0 (start), 1 (after the delay) and 2 (after the request). It returns COROUTINE_SUSPENDED
 * whenever a step suspends and Unit once done.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.chip

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

internal class DelayedInvokeSuspend(
    val delayMs: Long,
    val onTimeout: BringIntoViewRequester,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: any value other than 0, 1 or 2 makes invokeSuspend throw.
     */
    var label: Int = 0
    var scope: Any? = null

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Continuation<*>) as DelayedInvokeSuspend).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, c: Continuation<*>): Continuation<Unit> {
        val lambda = DelayedInvokeSuspend(delayMs, onTimeout, c as Continuation<Any?>)
        lambda.scope = o
        return lambda
    }

    // Waits for the delay, then runs the request; failures of the request are swallowed
    override fun invokeSuspend(o: Result<Any?>): Any? {
        val currentScope = scope
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                o.getOrThrow()
                val delay = delayMs
                // With delayMs zero or negative the wait is skipped and the request starts
                // straight away.
                if (delay > 0L) {
                    scope = currentScope
                    label = 1
                    if (suspend { delay(delay) }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
            }
            // Resumed after the delay: a failed delay, such as a cancellation, is rethrown here
            // before the request runs.
            1 -> o.getOrThrow()
            2 -> {
                try {
                    o.getOrThrow()
                } catch (e: Throwable) {
                    Result.failure<Unit>(e)
                }
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val requester = onTimeout
        try {
            // scope is cleared because no later step reads it.
            scope = null
            label = 2
            if (suspend { requester.bringIntoView() }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                return suspended
            }
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }
        return Unit
    }
}
