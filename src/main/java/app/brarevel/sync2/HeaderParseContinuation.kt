/*
 * Cleans the playlist header before it is used. An EPG URL that UrlPolicy gives an unsupported
 * reason for is dropped and a warning is added. The rebuilt header keeps the user agent unchanged
 * and is stored in the shared holder for the caller to read. There is no suspension point, so it
 * completes in one call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.sync2

import filter.UrlPolicy
import app.m3u.M3uHeader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

internal class HeaderParseContinuation(val warnings: ArrayList<String>, val holder: Ref.ObjectRef<Any?>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var header: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = create(p1, p2 as Continuation<*>) as HeaderParseContinuation; continuation.invokeSuspend(Result.success(Unit)); return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = HeaderParseContinuation(warnings, holder, completion as Continuation<Any?>?)
        continuation.header = value; return continuation
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val parsed = header as M3uHeader; result.getOrThrow()
        var epgUrl: String? = parsed.epgUrl
        if (epgUrl != null && UrlPolicy.unsupportedReason(epgUrl) != null) { epgUrl = null }
        // A warning is added only when a URL existed and was removed, so a header without an EPG
        // URL adds nothing.
        if (parsed.epgUrl != null && epgUrl == null) { warnings.add("Ignored unsupported EPG URL from playlist header.") }
        val sanitized = M3uHeader(epgUrl, parsed.userAgent)
        holder.element = sanitized; return Unit
    }
}
