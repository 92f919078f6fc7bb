package app.brarevel.async

import app.brarevel.search.SearchHistoryRequest
import app.brarevel.search.toHistoryScope
import kotlin.coroutines.Continuation

/**
 * Variant 21 of the first commit's R8-merged ProfileFlowTransforms, moved out unchanged: the search's tab reduced to
 * its history scope, paired with the active provider's id (null while none is set; the cast keeps the null that the
 * compiled lambda's cast let through), the key the remembered queries are read under.
 */
internal class HistoryScopeKey(completion: Continuation<Any?>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        val firstArg = first as SearchHistoryRequest
        val secondArg = second as Long?
        // The request is reduced to its history scope before it is paired with the Long.
        return Pair((firstArg as SearchHistoryRequest).toHistoryScope(), secondArg as Long?)
    }
}
