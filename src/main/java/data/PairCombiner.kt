package data

import kotlin.coroutines.Continuation

/** Joins the latest values of two flows as a pair ([kind] 3, [index] 0: the only ones called). */
class PairCombiner(private val kind: Int, private val index: Int, continuation: Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = first to second
}
