/*
 * Packs ten small lambda bodies into one Function1 class: each instance holds five untyped
 * captures plus caseIndex, and invoke picks a body by that index and casts the captures and its
 * argument to the types that body needs. The secondary constructors fix the index at 5, 4 or 7 and
 * route each argument into the slot of the same name. Any other index must come through the
 * primary constructor, and captures that don't match the chosen case fail with ClassCastException
 * when invoked. Most cases return Unit, but case 4 returns the object built from the holder and
 * the last case returns a Boolean.
 */
package app.pin

import android.graphics.Paint
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.brarevel.domain.model.Season
import columnkey.ColumnItemKey
import contenttype.IndexedContentType
import itemcontent.LazyItemContent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.channel.ui.IndexedListAccessor
import rowkey.RowItemKey

/**
 * Bodies of several small lambdas in one class; [caseIndex] selects the body that [invoke] runs.
 */
class PinScreenLambda(
    val captureN: Any?,
    val captureO: Any?,
    val captureP: Any?,
    val captureQ: Any?,
    val captureR: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Builds a case-5 instance; the parameter order differs from the primary constructor, but each
     * value still lands in the slot of the same name.
     */
    constructor(
        captureQ: () -> Unit,
        captureN: S0.O0_2?,
        captureO: w0.n_2,
        captureP: w0.y_2,
        captureR: MutableState<Boolean>
    ) : this(captureN, captureO, captureP, captureQ, captureR, 5)

    /**
     * Builds a case-4 instance; captureR carries the String that case 4 passes to c together with
     * the contract.
     */
    constructor(
        captureN: e.a_2,
        captureO: d.g_2,
        captureR: String,
        captureP: C6.e_2,
        captureQ: MutableState<*>
    ) : this(captureN, captureO, captureP, captureQ, captureR, 4)

    /**
     * Builds a case-7 instance: captureN is the list that supplies the item count, keys and
     * content types.
     */
    constructor(
        captureN: List<Any?>,
        captureQ: () -> Unit,
        captureP: Function1<Any?, Any?>,
        captureO: () -> Unit,
        captureR: Map<Any?, Any?>
    ) : this(captureN, captureO, captureP, captureQ, captureR, 7)

    /**
     * The expected type of p1 depends on caseIndex: a String for case 0, a Float for the last
     * case, and other types for the rest.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.caseIndex) {
            // Launches the check in the captured scope and returns at once, so the outcome only
            // reaches the caller later, through onResult or onSuccess.
            0 -> {
                val pin = p1 as String
                val invalidPinMessage = captureR as String?
                val pinChecker = captureO as suspend (String) -> Boolean
                val onResult = captureP as Function1<String?, Unit>
                val onSuccess = captureQ as () -> Unit
                (captureN as CoroutineScope).launch {
                    PinCheckSuspend(pinChecker, pin, onResult, onSuccess, invalidPinMessage)
                }
                return Unit
            }
            1 -> {
                val entry = p1 as D3.j_2
                (captureN as Ref.BooleanRef).element = true
                val list = captureO as ArrayList<Any?>
                val indexOf = list.indexOf(entry)
                val list2: List<Any?>
                // Example: with the start at 0 and the entry at index 2, the sublist holds indexes
                // 0 to 2 and the start becomes 3. An entry not found passes an empty list and
                // leaves the start unchanged.
                if (indexOf != -1) {
                    // Hands on the entries from the last start index up to this one, then moves the start on.
                    val intRef = captureP as Ref.IntRef
                    val m1 = intRef.element
                    list2 = list.subList(m1, indexOf + 1)
                    intRef.element = indexOf + 1
                } else {
                    list2 = emptyList()
                }
                val n1 = entry.n
                (captureQ as G3.h_2).a(n1, captureR as Bundle?, entry, list2)
                return Unit
            }
            2 -> {
                val drawScope = p1 as R0.J_2
                drawScope.a()
                val cursorAlpha = (captureN as T.m_2).c.h()
                // At an alpha of exactly 0 nothing is drawn and the case just returns Unit.
                if (cursorAlpha != 0.0f) {
                    val selectionStart = (captureP as TextFieldValue).selection.start
                    // The selection start goes through r of captureO before the layout lookup, and
                    // the rectangle is taken at that resulting offset.
                    val transformedOffset = (captureO as h1.p_2).r(selectionStart)
                    val layoutResult = (captureQ as K.V_2).d()
                    val cursorRect: x0.c_2
                    if (layoutResult != null) {
                        cursorRect = layoutResult.a.c(transformedOffset)
                    } else {
                        // With no layout result the rectangle is all zeros, so the line is drawn
                        // at the left clamp with zero height.
                        cursorRect = x0.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // Example: a width of 2.7 floors to 2, while 0.4 floors to 0 and is raised to
                    // the minimum of 1.
                    var cursorWidth = Math.floor(drawScope.u(K.h0_2.a).toDouble()).toFloat()
                    if (cursorWidth < 1.0f) {
                        cursorWidth = 1.0f
                    }
                    // Keeps the whole line inside the drawing area.
                    val halfWidth = cursorWidth / 2
                    var centerX = cursorRect.a + halfWidth
                    val drawContext = drawScope.m
                    // The limit is the float in the upper 32 bits of d(), minus half the line
                    // width.
                    val maxX = Float.fromBits((drawContext.d() shr 32).toInt()) - halfWidth
                    if (centerX > maxX) {
                        centerX = maxX
                    }
                    // The lower clamp runs after the upper one, so it wins when the area is
                    // narrower than the line. Example: with width 3, an area of 100 and a
                    // rectangle left edge of 99, the centre 100.5 becomes 98.5.
                    val clampedX = if (!(centerX < halfWidth)) centerX else halfWidth
                    // Snaps the line to the pixel grid: odd widths sit on pixel centres, even ones on pixel edges.
                    val lineX: Float
                    // Example: width 3 with x 10.2 gives 10.5, and width 2 with x 10.6 gives 11.0.
                    if (cursorWidth.toInt() % 2 == 1) {
                        lineX = Math.floor(clampedX.toDouble()).toFloat() + 0.5f
                    } else {
                        lineX = Math.rint(clampedX.toDouble()).toFloat()
                    }
                    // Packs x into the upper 32 bits and the rectangle's b or d into the lower 32
                    // bits as raw float bits. The mask stops a negative y's sign extension from
                    // overwriting the x half.
                    val start = (lineX.toRawBits().toLong() shl 32) or (cursorRect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (lineX.toRawBits().toLong() shl 32) or (cursorRect.d.toRawBits().toLong() and 0xffffffffL)
                    val brush = captureR as y0.O_2
                    val canvas = drawContext.m.c
                    var paint = drawContext.p
                    // The paint is created once and cached on the draw context, so q(1) runs only
                    // on that first creation and later frames reuse the same object.
                    if (paint == null) {
                        paint = y0.x_2.g()
                        paint.q(1)
                        drawContext.p = paint
                    }
                    // From here on, each paint property is written only when it differs from the
                    // wanted value: stroke width equal to the cursor width, a miter of 4, and 0
                    // for e and f.
                    brush.a(cursorAlpha, drawContext.d(), paint)
                    if ((paint.p as y0.j_2?) != null) {
                        paint.k(null)
                    }
                    if (paint.n != 3) {
                        paint.i(3)
                    }
                    val androidPaint = paint.m as Paint
                    if (androidPaint.strokeWidth != cursorWidth) {
                        paint.p(cursorWidth)
                    }
                    if (androidPaint.strokeMiter != 4.0f) {
                        (paint.m as Paint).strokeMiter = 4.0f
                    }
                    if (paint.e() != 0) {
                        paint.n(0)
                    }
                    if (paint.f() != 0) {
                        paint.o(0)
                    }
                    if (!androidPaint.isFilterBitmap) {
                        paint.l(1)
                    }
                    // Draws from start to end with the configured paint.
                    canvas.d(start, end, paint)
                }
                return Unit
            }
            // Copies the four captures into target. The three fields derived from source are set
            // to null, not left as they were, when source is null.
            3 -> {
                val target = p1 as T.z
                val source = (captureO as T.e_2).a
                target.h = captureN as TextFieldValue?
                target.i_2 = captureP as h1.j_2?
                target.c = captureQ as E3.m_2?
                target.d = captureR as K.n_2?
                target.e = if (source != null) source.B_3 else null
                target.f = if (source != null) source.C else null
                target.g = if (source != null) R0.l.h(source, S0.p0_2.s) as S0.U0? else null
                return Unit
            }
            // Registers through c of captureO with the String and contract, stores the resulting
            // launcher in holder.a, and returns a new object built around the holder rather than
            // Unit.
            4 -> {
                val state = captureQ as MutableState<*>
                val callback = C3.c0_2(11, state)
                val contract = captureP as C6.e_2
                val launcher = (captureO as d.g_2).c(captureR as String?, contract, callback)
                val holder = captureN as e.a_2
                holder.a = launcher
                return G.x_2(7, holder)
            }
            // Order: the captured action runs first, then the flag is cleared and a() runs on the
            // optional controller. If g(6, true) returns false, captureP is passed to w0.y_2.a.
            5 -> {
                (captureQ as () -> Unit)()
                (captureR as MutableState<Boolean>).value = false
                val keyboardController = captureN as S0.O0_2?
                if (keyboardController != null) {
                    (keyboardController as S0.q0_2).a()
                }
                if (!((captureO as w0.n_2) as w0.p_2).g(6, true)) {
                    w0.y_2.a(captureP as w0.y_2)
                }
                return Unit
            }
            // Only the primary constructor builds this case. The text is trimmed before it is
            // handed on, so "  1234 " becomes "1234", and nothing is sent when the callback is
            // null.
            6 -> {
                ((captureN as w0.n_2) as w0.p_2).b(8, true, true)
                (captureQ as MutableState<Boolean>).value = false
                val keyboardController = captureO as S0.O0_2?
                if (keyboardController != null) {
                    (keyboardController as S0.q0_2).a()
                }
                val function1 = captureP as Function1<Any?, Any?>?
                if (function1 != null) {
                    function1.invoke((captureR as MutableState<TextFieldValue>).value.text.trim())
                }
                return Unit
            }
            // The count, key accessor and content-type accessor all read the same list, so they
            // stay consistent with each other.
            7 -> {
                val scope = p1 as E.i
                val itemKey = RowItemKey(13)
                val list = captureN as List<Any?>
                val size = list.size
                val keyOf = IndexedListAccessor(3, itemKey, list)
                val contentTypeOf = IndexedContentType(21, list)
                val secondAction = captureO as () -> Unit
                val map = captureR as Map<Any?, Any?>
                val firstAction = captureQ as () -> Unit
                val onItem = captureP as Function1<Any?, Any?>
                val content = LazyItemContent(list, firstAction, onItem, secondAction, map, 1)
                scope.q(size, keyOf, contentTypeOf, l0.g_2(content, true, 2039820996))
                return Unit
            }
            // Same shape as case 7, but the item content is built from the season, the two w0.y_2
            // captures and the state.
            8 -> {
                val scope = p1 as E.i
                val itemKey = ColumnItemKey(16)
                val list = captureN as List<Any?>
                val size = list.size
                val keyOf = IndexedListAccessor(6, itemKey, list)
                val contentTypeOf = IndexedContentType(23, list)
                val season = captureO as Season
                val state = captureR as MutableState<*>
                val firstRequester = captureP as w0.y_2
                val secondRequester = captureQ as w0.y_2
                val content = LazyItemContent(list, season, firstRequester, secondRequester, state)
                scope.q(size, keyOf, contentTypeOf, l0.g_2(content, true, 802480018))
                return Unit
            }
            else -> {
                // The refs are updated only when an event is found, and the return value tells the
                // caller whether one was.
                val floatValue = p1 as Float
                val source = captureN as J3.b_2
                val event = J3.b_2.g(source.f as o8.h_2?)
                if (event != null) {
                    source.h(event)
                    val accumulatedRef = captureO as Ref.ObjectRef<Any?>
                    val accumulated = (accumulatedRef.element as y.i0_2).a(event)
                    accumulatedRef.element = accumulated
                    val scrollLogic = captureQ as y.Z0_2
                    val delta = scrollLogic.i(scrollLogic.e(accumulated.a))
                    (captureP as Ref.FloatRef).element = delta
                    // The flag receives the negation of h0_2.a applied to the new delta minus p1.
                    val changed = !y.h0_2.a(delta - floatValue)
                    (captureR as Ref.BooleanRef).element = changed
                }
                return event != null
            }
        }
    }
}
