/*
 * Keeps locals such as startedAt and category across suspension points of
 * PlaybackHistoryStepAlt.syncCategory. invokeSuspend stores the resume value, sets label's sign
 * bit and calls syncCategory again with this object. The visibility suppression lets the class
 * extend ContinuationImpl, which the standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import app.serialization.XtreamCategory
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class TimedSyncContinuation(step: PlaybackHistoryStepAlt, completion: Continuation<Any?>) :
    ContinuationImpl(completion) {
    val step = step
    var startedAt: Long = 0L
    var category: XtreamCategory? = null
    var firstRef: kotlin.jvm.internal.w_2? = null
    var otherRef: kotlin.jvm.internal.u_2? = null
    var secondRef: kotlin.jvm.internal.w_2? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        result = `$result`
        label = label or Integer.MIN_VALUE
        return step.syncCategory(null, null, null, null, null, this)
    }
}
