package app.sync

import kotlin.coroutines.Continuation

/** The block ActionInvokeContinuation runs, handed its continuation; its body is in no file. */
fun interface ErrorListBuilder {
    fun invoke(continuation: Continuation<*>): Any?
}
