/*
 * Carries the suspended state of parser.parse between suspensions. On resumption it stores the
 * result, sets the resumed flag in resultLabel and calls parse again, passing itself as the
 * continuation. The fields hold values that must survive across those suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import app.brarevel.domain.model.Provider
import playlist.PlaylistParser
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ParsePlaylistContinuation(val parser: PlaylistParser, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var index = 0
    var startedAt: Long = 0
    var result: Any? = null
    var resultLabel = 0
    var provider: Provider? = null
    var callback: Function1<Any?, Any?>? = null
    var entryBuffer: CategoryIdCache? = null
    var channelBuffer: CategoryIdCache? = null
    var movieList: ArrayList<Any?>? = null
    var channelList: ArrayList<Any?>? = null
    var holder: Ref.ObjectRef<Any?>? = null
    var importedCount: Ref.IntRef? = null
    var skippedCount: Ref.IntRef? = null
    var categories: List<Any?>? = null
    var counter: Ref.IntRef? = null
    var failure: Throwable? = null
    var flagOne = false
    var flagTwo = false

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // the sign bit marks this continuation as resumed
        this.resultLabel = this.resultLabel or Int.MIN_VALUE
        // parse is called with null, false and 0 arguments, and gets the stored state and result
        // through this continuation.
        return parser.parse(null, null, false, false, 0, this)
    }
}
