/*
 * Holds the state that PlaybackHistoryStepAlt.f saves across a suspension and resumes it. The
 * fields keep f's working values between resumptions, label records where f stopped, and
 * invokeSuspend stores the result before re-entering f.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamApi
import app.serialization.XtreamCategory

/**
 * Continuation state for [PlaybackHistoryStepAlt.f].
 */
internal class FetchContinuation(
    val owner: PlaybackHistoryStepAlt, completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    /**
     * Saved across the suspension so f can read it again after resuming.
     */
    var service: XtreamApi? = null
    var request: XtreamCategory? = null
    var firstRef: kotlin.jvm.internal.Ref.ObjectRef<*>? = null
    var secondRef: kotlin.jvm.internal.Ref.ObjectRef<*>? = null
    var key: String? = null
    var timeoutMillis: Long = 0L
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(output: Result<Any?>): Any? {
        this.result = output
        // Sets bit 31 of label and keeps its low bits as the resume point, so f can tell this
        // re-entry from a fresh call.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters f with null arguments and this object as its continuation.
        return owner.f(null, null, null, this)
    }
}
