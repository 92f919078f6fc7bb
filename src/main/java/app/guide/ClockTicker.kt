/*
 * Keeps a ProduceStateScope<Long> supplied with the current wall-clock time: it writes
 * System.currentTimeMillis() into the scope's value, waits 30000 ms (30 s) and repeats until the
 * coroutine is cancelled. invoke builds a fresh instance through create, which stores the scope in
 * producer, and then starts invokeSuspend on it. Each resume after a delay re-enters the same
 * loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.guide

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

/** Produces the current time in milliseconds, refreshed every 30 seconds. */
internal class ClockTicker(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before the first run and 1 once a delay has been started; invokeSuspend rejects any
     * other value.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var producer: Any? = null

    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as ProduceStateScope<Long>
        (create(scope, completion as Continuation<*>) as ClockTicker).invokeSuspend(Result.success(Unit))
        return COROUTINE_SUSPENDED
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val ticker = ClockTicker(2, completion as Continuation<Any?>)
        ticker.producer = value
        return ticker
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val scope = producer as ProduceStateScope<Long>
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0 && currentLabel != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        // Every pass, including each resume after a delay, publishes a new time; the loop only
        // repeats without returning when delay completes without suspending.
        do {
            val currentTimeMillis = System.currentTimeMillis()
            scope.value = currentTimeMillis
            producer = scope
            label = 1
        } while (suspend { delay(30000L) }.startCoroutineUninterceptedOrReturn(this) !== suspended)
        return suspended
    }
}
