/*
 * Runs as a coroutine body that waits 500 milliseconds and then sets visibleState to true, written
 * as a hand-built state machine. create makes a fresh instance bound to the same state, invoke
 * creates one and starts it, and invokeSuspend resumes by label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

// Sets the visibility flag once a 500 ms delay has passed
internal class ShowAfterDelay2(
    @JvmField val visibleState: MutableState<Boolean>,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2,
    completion
), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun invoke(coroutineScope: Any?, continuation: Any?): Any? {
        return (create(coroutineScope, continuation as Continuation<*>) as ShowAfterDelay2).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShowAfterDelay2(visibleState, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val completionKey = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                // Any label other than 0 or 1 means the coroutine was resumed without being
                // started.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // label is set to 1 before suspending, so the resume after the delay goes straight to
            // setting the flag.
            label = 1
            if (suspend { delay(500L) }.startCoroutineUninterceptedOrReturn(this) === completionKey) {
                return completionKey
            }
        }
        visibleState.value = true
        return Unit
    }
}
