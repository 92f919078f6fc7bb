/*
 * Runs one of many small function bodies, chosen by caseId, each casting the argument and the
 * captured value to the types that case needs. Some cases are pure predicates or formatters, such
 * as the category type filter, the favourite id check, URL redaction and self-referencing
 * collection printing. Others change the captured object, like the two drag-scroll cases that keep
 * a sub-unit remainder between calls. caseId and captured are fixed at construction, so one
 * instance always runs the same case. When caseId and the runtime types disagree, the call fails
 * at the cast.
 */
package app.brarevel.async

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.logging.LogSanitizer
import app.brarevel.util.StalkerUtils
import app.commands.VodRepository
import android.graphics.drawable.Drawable
import java.io.IOException
import java.net.URI
import java.util.LinkedHashSet

// Single function object whose behaviour is selected by caseId; captured is the value the chosen case works on.
class MultiCaseFunction(val caseId: Int, val captured: Any?) : Function1<Any?, Any?> {

    // The third argument is ignored.
    constructor(caseId: Int, captured: Any?, ignored: Any?) : this(caseId, captured)

    /**
     * Any caseId outside 0 to 28, negatives included, reaches the else branch.
     */
    override fun invoke(obj: Any?): Any? = when (caseId) {
        // Case 0 is a predicate: true only when the category's type equals the captured
        // ContentType.
        0 -> (obj as Category).type == (captured as ContentType)
        1 -> {
            // Case 1 only checks the types of both values through its casts and returns Unit.
            val metrics = obj as y8.a_2
            val config = captured as A8.N_2
            config.javaClass
            Unit
        }
        2 -> {
            obj as P0.e0_2
            val queue = captured as f0.e_2
            // Walks the first queue.o slots of queue.m in index order and calls f on each; obj is
            // cast only to check its type.
            var index: Int = 0
            val items = queue.m
            val length: Int = queue.o
            while (index < length) {
                (items[index] as P0.S_2).f()
                index += 1
            }
            Unit
        }
        3 -> {
            val cmd = obj as B8.m_2
            val ctx = captured as C8.y_2
            // Reads a String from ctx.a through N7.o_2.R0, then passes it with the command to
            // ctx.N.
            val target: String = N7.o_2.R0(ctx.a) as String
            ctx.N(cmd, target)
            Unit
        }
        4 -> {
            val entry = obj as D3.j_2
            val currentDestination = entry.n
            // Returns null when the entry has no current destination or when route.c finds no
            // match for it.
            if (currentDestination == null) {
                null
            } else {
                run {
                    val args = entry.t
                    args.a()
                    val route = captured as D3.M_2
                    val parsedRoute = route.c(currentDestination)
                    if (parsedRoute != null) {
                        // When the matched result equals the current destination, the same entry
                        // is returned; otherwise a new one is built from the route's destination,
                        // with arguments mapped by parsedRoute.c.
                        if (parsedRoute == currentDestination) {
                            entry
                        } else {
                            val routeDestination = route.b()
                            val routeArgs = parsedRoute.c(args.a())
                            run {
                                val entryArgs = routeDestination.b(parsedRoute, routeArgs)
                                entryArgs
                            }
                        }
                    } else {
                        null
                    }
                }
            }
        }
        5 -> {
            val previousScrollOffset = obj as Int
            val state = captured as E.q_2
            // Passes the previous offset together with state.e to state.E0 and returns its result.
            state.E0(previousScrollOffset, state.e)
        }
        6 -> {
            val delta = obj as Float
            val state = captured as E.E_2
            val consumed: Float
            run {
                // The delta is negated here and the result is negated back at the end; for
                // example, delta -3.2 gives requested 3.2, and the case returns -consumed.
                val requested = -delta
                // A negative request is refused when state.d() is false and a positive one when
                // state.a() is false; nothing is consumed in either case.
                if (requested < 0f && !state.d() || requested > 0f && !state.a()) {
                    consumed = 0f
                } else {
                    // A remainder above 0.5 in magnitude, left in state.h by an earlier call,
                    // makes B.b_2.c run with the message below.
                    if (!(kotlin.math.abs(state.h) <= 0.5f)) {
                        B.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += requested
                    // Only a pending amount above half a unit is acted on; smaller amounts stay in
                    // state.h, so 0.3 followed by 0.3 adds up to 0.6 and is handled on the second
                    // call.
                    if (kotlin.math.abs(state.h) > 0.5f) {
                        val pendingDelta = state.h
                        // Math.round on a Float returns an Int, rounding halves up: 2.6 becomes 3
                        // and -2.5 becomes -2.
                        val longPendingDelta = Math.round(pendingDelta)
                        val layoutInfo = state.f.value as E.t_2
                        val currentItem = layoutInfo.c(longPendingDelta, !state.b)
                        val previousItem = state.c
                        // nextItem is non-null only when layoutInfo.c returns an item and either
                        // there is no state.c or state.c also yields a result, which then replaces
                        // state.c.
                        val nextItem = when {
                            currentItem == null -> null
                            previousItem == null -> currentItem
                            else -> {
                                val prefetchedItem = previousItem.c(longPendingDelta, true)
                                if (prefetchedItem != null) {
                                    state.c = prefetchedItem
                                    currentItem
                                } else {
                                    null
                                }
                            }
                        }
                        // In both branches, state.h(...) receives pendingDelta minus whatever the
                        // h field holds after the calls before it.
                        if (nextItem != null) {
                            state.f(nextItem, state.b, true)
                            state.v.value = Unit
                            state.h(pendingDelta - state.h, nextItem)
                        } else {
                            val lazyLayoutItemProvider = state.k
                            lazyLayoutItemProvider?.k()
                            state.h(pendingDelta - state.h, state.g())
                        }
                    }
                    // If more than half a unit is still pending, requested minus that remainder
                    // counts as consumed and the remainder is cleared: requested 3.2 with 0.7 left
                    // gives consumed 2.5, so the case returns -2.5.
                    if (!(kotlin.math.abs(state.h) <= 0.5f)) {
                        consumed = requested - state.h
                        state.h = 0f
                    } else {
                        consumed = requested
                    }
                }
                -consumed
            }
        }
        7 -> {
            val index = obj as Int
            (captured as F.s_2).d(index)
        }
        8 -> {
            val delta = obj as Float
            val state = captured as F.w_2
            val consumed: Float
            run {
                // Follows case 6, but keeps the remainder in state.g, rounds through d8.a_2.C and
                // sets no flag before adding to the remainder.
                val requested = -delta
                if (requested < 0f && !state.d() || requested > 0f && !state.a()) {
                    consumed = 0f
                } else {
                    if (!(kotlin.math.abs(state.g) <= 0.5f)) {
                        B.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.g += requested
                    if (kotlin.math.abs(state.g) > 0.5f) {
                        val pendingDelta = state.g
                        val longPendingDelta = d8.a_2.C(pendingDelta)
                        val layoutInfo = state.e.value as F.m_2
                        val currentItem = layoutInfo.c(longPendingDelta, !state.b)
                        val previousItem = state.c
                        val nextItem = when {
                            currentItem == null -> null
                            previousItem == null -> currentItem
                            else -> {
                                val prefetchedItem = previousItem.c(longPendingDelta, true)
                                if (prefetchedItem != null) {
                                    state.c = prefetchedItem
                                    currentItem
                                } else {
                                    null
                                }
                            }
                        }
                        if (nextItem != null) {
                            state.f(nextItem, state.b, true)
                            state.r.value = Unit
                            state.h(pendingDelta - state.g, nextItem)
                        } else {
                            val lazyLayoutItemProvider = state.j
                            lazyLayoutItemProvider?.k()
                            state.h(pendingDelta - state.g, state.g())
                        }
                    }
                    if (!(kotlin.math.abs(state.g) <= 0.5f)) {
                        consumed = requested - state.g
                        state.g = 0f
                    } else {
                        consumed = requested
                    }
                }
                -consumed
            }
        }
        9 -> {
            val unit = obj as Movie
            val favoriteIds = captured as LinkedHashSet<Long>
            // Predicate: true when the movie's id is in the captured set.
            favoriteIds.contains(unit.id)
        }
        10 -> {
            obj as d0.H_2
            // Cases 10, 11 and 25 call G.x_2 with a fixed number and the captured value; obj is
            // cast only to check its type.
            G.x_2(0, captured as G.y_2)
        }
        11 -> {
            obj as d0.H_2
            G.x_2(2, captured as G.L_2)
        }
        12 -> {
            // A null captured constraint accepts every value; otherwise constraint.c decides.
            val constraint = captured as o0.g_2?
            if (constraint == null) true else constraint.c(obj)
        }
        13 -> {
            val url = obj as MatchResult
            // Rebuilds the URL from scheme, host and path alone, so a matched URL with user info,
            // a port such as 8080 and a query such as ?t=1 comes back without all three.
            val rawUrl = url.value
            val captureLog = captured as LogSanitizer
            val sanitizedUrl = runCatching {
                val uri = URI(rawUrl)
                // A missing scheme becomes https, though a scheme-less string keeps a host only
                // when it starts with //; without a host the whole URL is redacted.
                val scheme = uri.scheme ?: "https"
                val host = uri.host ?: return@runCatching "<redacted-url>"
                val path = uri.path ?: ""
                "$scheme://$host$path"
            }
            // Input that URI cannot parse throws inside runCatching and is replaced by the same
            // placeholder.
            val cleanedUrl = sanitizedUrl.getOrDefault("<redacted-url>")
            cleanedUrl
        }
        14 -> {
            (obj as Z0.y_2).c(V.M_2.c, V.L_2(K.J_2.Cursor, (captured as V.m_2).a(), V.K_2.Middle, true))
            Unit
        }
        15 -> {
            val offset = obj as Float
            val scroller = captured as K.t0_2
            // Keeps the new position between 0 and scroller.b.h(): with a.h() at 90 and b.h() at
            // 100, offset 20 (target 110) is cut to 10, and offset -120 (target -30) becomes -90.
            // The applied amount is returned.
            val requestedOffset = scroller.a.h() + offset
            val resolvedOffset = when {
                requestedOffset > scroller.b.h() -> scroller.b.h() - scroller.a.h()
                requestedOffset < 0f -> -scroller.a.h()
                else -> offset
            }
            run {
                val positions = scroller.a
                positions.i(positions.h() + resolvedOffset)
                resolvedOffset
            }
        }
        16 -> {
            val throwable = obj as Throwable?
            val ctx = captured as M1.J_2
            // A non-null throwable is wrapped in M1.U_2 and passed to ctx.s.d before cleanup; null
            // goes straight to cleanup.
            if (throwable != null) {
                ctx.s.d(M1.U_2(throwable))
            }
            // Checking isInitialized first means the lazy value is never created just to be
            // closed.
            if (ctx.u.isInitialized()) {
                (ctx.u.value as M1.Q_2).close()
            }
            Unit
        }
        17 -> {
            val result = obj as X3.a_2
            (captured as M3.y_2).i = result
            Unit
        }
        // A collection that contains itself prints a marker in its own place instead of recursing
        // into its own toString.
        18 -> if (obj === (captured as N7.a_2)) "(this Collection)" else obj.toString()
        19 -> {
            val e = obj as MutableMap.MutableEntry<*, *>
            val d = captured as N7.f_2
            val k = e.key
            // Key and value are checked separately, so a map stored as its own value prints as
            // key=(this Map).
            val s1 = if (k === d) "(this Map)" else k.toString()
            val v = e.value
            val s2 = if (v === d) "(this Map)" else v.toString()
            "$s1=$s2"
        }
        20 -> {
            val history = obj as PlaybackHistory
            val vodRepository = captured as VodRepository

            // The when is an expression with no else, so every ContentType constant must have a
            // branch; MOVIE and EPISODE return the isNearlyFullProgress result, while SERIES and
            // LIVE are always false.
            when (history.contentType) {
                app.brarevel.domain.model.ContentType.MOVIE -> StalkerUtils.isNearlyFullProgress(
                    resumePositionMs = history.resumePositionMs,
                    totalDurationMs = history.totalDurationMs
                )

                app.brarevel.domain.model.ContentType.SERIES -> false

                app.brarevel.domain.model.ContentType.EPISODE -> StalkerUtils.isNearlyFullProgress(
                    resumePositionMs = history.resumePositionMs,
                    totalDurationMs = history.totalDurationMs
                )

                app.brarevel.domain.model.ContentType.LIVE -> false
            }
        }
        21 -> {
            val ds = obj as A0.e_2
            val canvas = ds.E().q()
            // ds.d() packs two Float bit patterns into one Long, width in the high 32 bits and
            // height in the low 32; each is truncated to Int, so 100.7f and 50.2f give bounds 0,
            // 0, 100, 50.
            val width = Float.fromBits((ds.d() shr 32).toInt()).toInt()
            val height = Float.fromBits((ds.d() and 0xffffffffL).toInt()).toInt()
            (captured as Drawable).setBounds(0, 0, width, height)
            (captured as Drawable).draw(y0.c_2.a(canvas))
            Unit
        }
        22 -> {
            val layer = obj as M.a_2
            val inputNode = captured as Q.c_2
            inputNode.C.g(layer, R0.l.h(inputNode, S0.O_2.b))
            Unit
        }
        23 -> {
            // Calls the passed function with the captured value and discards its result.
            val callback = obj as (Any?) -> Any?
            callback.invoke(captured as M.a_2)
            Unit
        }
        24 -> {
            val receiver2 = obj as R0.D0_2
            // Only receivers of type Q.a_2 are accepted: the captured function runs on receiver2.A
            // and true is returned, while any other receiver throws.
            if (receiver2 is Q.a_2) {
                val traverseKey = captured as MultiCaseFunction
                traverseKey.invoke(receiver2.A)
                true
            } else {
                throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.".toString())
            }
        }
        25 -> {
            obj as d0.H_2
            G.x_2(5, captured as R.c_2)
        }
        26 -> {
            val exception = obj as IOException
            val downloader = captured as S5.f_2
            // The IOException itself is not inspected; every such failure only sets downloader.x.
            downloader.x = true
            Unit
        }
        27 -> {
            val event = obj as h1.g_2
            (captured as T.A_2).a(event)
            Unit
        }
        28 -> {
            val target = obj as L0.w_2
            val position = target.c
            val handler = captured as B2.f_2
            val point = handler.p as V.j0_2
            // handler.h runs and target.a() is called only when point.k() holds, point.n().a.n has
            // non-zero length and point.d?.d() is non-null.
            if (point.k() && point.n().a.n.length != 0 && point.d?.d() != null) {
                handler.h(point.n(), position, false, V.A_2.d)
                target.a()
            }
            Unit
        }
        else -> {
            // Calls P0.e0_2.j with zeros for each element of the captured list, in index order.
            val container = obj as P0.e0_2
            val states = captured as ArrayList<*>
            var index: Int = 0
            val length: Int = states.size
            while (index < length) {
                P0.e0_2.j(container, states.get(index) as P0.f0_2, 0, 0)
                index += 1
            }
            Unit
        }
    }
}
