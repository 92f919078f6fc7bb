/*
 * Runs one generic single-argument callback through a large switch on caseIndex. Each instance
 * holds three untyped captured values. invoke casts those captures and its argument to the types
 * the chosen case expects, then runs that case's body. Cases 0 to 15 and 17 are handled inline,
 * cases 16 and 18 to 28 go to private helpers, and any other number goes to the remote-shortcut
 * branch at the end. Nothing is shared between instances; each case reads only its own three
 * captures and the argument. A capture whose type does not match what the case expects fails at
 * its cast, so whoever creates an instance must pair the case number with captures in the order
 * that case reads them.
 */
package app.brarevel.playback3

import android.app.RemoteAction
import android.content.Context
import android.os.Build
import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.StreamInfo
import channels.ChannelFallbacks
import chips.ContentTypeChip
import dao.FavoriteDaoImpl
import dao.ProviderDaoImpl
import app.brarevel.dashboard.DashboardUiState
import events.ContextHolder
import events.DeselectedHandleHandler
import events.GuideSearchState
import events.StandardIconVariations
import events.SystemKeyProvider
import java.net.Proxy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.channel.ui.CategoryListItemContent
import app.plugin.viewmodel.ListItemLambda
import app.brarevel.sync4.LambdaDispatcher
import app.brarevel.multiview.LambdaAdapter
import navigation.LastChannelNavigator
import okhttp3.OkHttpClient
import app.playback.ErrorAction
import player.PlayerGuideActions
import player.PlayerOverlays
import player.PlayerViewModel
import player.RetryStreamTask
import recovery.AlternateStreams
import app.brarevel.util.StalkerUtils
import app.timeshift.TimeshiftCacheManager
import app.brarevel.ui4.LoadStringCoroutine
import ui.MainUiState
import ui.MainViewModel
import app.brarevel.ui4.RemoteShortcutDialogTarget
import app.brarevel.ui4.SaveCategorySortMode
import ui.SaveRemoteShortcutTask

/**
 * Dispatches the lambda body selected by [caseIndex] for the captured values.
 */
class ActionDispatchLambda(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Maps to case 24, with scrollingLogic, job and scrollScope stored as captures A, B and C.
     * onScrollDelta reads them in exactly that order: A as y.i, B as m8.e0_2 and C as y.W0_2.
     */
    constructor(
        scrollingLogic: y.i,
        node: y.A1_2,
        job: m8.e0_2,
        scrollScope: y.W0_2,
    ) : this(scrollingLogic, job, scrollScope, 24)

    /**
     * The return type depends on the case. Cases 0, 11 and 17 return a DisposeDispatch, 12 returns
     * the result of C.E0_2, 5 and 13 return an OkHttpClient, 15 returns a Boolean, and 21 and 22
     * return row lists. The remaining cases return Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        // Only 0 to 28 have their own branches. For example, a caseIndex of 29 or -1 lands in the
        // final else branch, which casts p1 to RemoteShortcutSelection.
        return when (caseIndex) {

            0 -> {
                // Adds job to the jobs collection before returning. The DisposeDispatch built with
                // case 0 receives the same job and jobs instances, so it can find the entry that
                // was added here.
                val job = captureB as D3.j_2
                val jobs = captureA as p0.o_2
                jobs.add(job)
                DisposeDispatch(captureC as DisposeHost, job, jobs, 0)
            }

            1 -> {
                // The incoming value goes into captureB unconditionally. The string callback fires
                // only when the text actually changed.
                val value = p1 as h1.w_2
                (captureB as MutableState<Any?>).value = value
                val previousText = captureC as MutableState<String>
                // The comparison must happen before previousText is overwritten below. For
                // example, with a previous "ab" and a new value.a.n of "ab" the callback is
                // skipped, while "abc" triggers it with "abc".
                val unchanged = previousText.value == value.a.n
                val text = value.a
                // previousText is updated before the callback runs, so the callback already sees
                // the new text in that state.
                previousText.value = text.n
                if (!unchanged) {
                    (captureA as (String) -> Unit).invoke(text.n)
                }
                Unit
            }

            2 -> {
                // Draws in layers: first at most one highlight range, then an optional clip, then
                // the paragraph itself. Everything is skipped when state.d() returns null.
                val drawScope = p1 as A0.e_2
                val state = captureA as K.V_2
                val layoutResult = state.d()
                if (layoutResult != null) {
                    val canvas = drawScope.E().q()
                    val selection = (state.A.value as text.O_2).a
                    val deletionPreview = (state.B.value as text.O_2).a
                    val highlightColor = state.z
                    val layout = layoutResult.a
                    val paint = state.y
                    val offsetMapping = captureC as h1.p_2
                    val layoutInput = layout.a
                    // Only one range is highlighted. The selection is checked first, then the
                    // deletion preview, then value.b from captureB. Each later range is consulted
                    // only when every earlier one makes text.O_2.c true.
                    if (!text.O_2.c(selection)) {
                        paint.j(highlightColor)
                        // Both ends pass through offsetMapping.r before use. A range whose mapped
                        // ends coincide draws nothing, because of the start != end check.
                        val start = offsetMapping.r(text.O_2.f(selection))
                        val end = offsetMapping.r(text.O_2.e(selection))
                        if (start != end) {
                            canvas.e(layout.h(start, end), paint)
                        }
                    } else if (!text.O_2.c(deletionPreview)) {
                        val textColor = layoutInput.b.b()
                        var color: y0.q_2? = y0.q_2(textColor)
                        // 16 marks an unspecified color
                        if (textColor == 16L) {
                            color = null
                        }
                        val baseColor = if (color != null) color.a else y0.q_2.b
                        // The fill comes from baseColor with its y0.q_2.d component scaled by 0.2
                        // and rebuilt through y0.q_2.b. When the text color is the unspecified
                        // marker, y0.q_2.b is used as the base instead.
                        paint.j(y0.q_2.b(y0.q_2.d(baseColor) * 0.2f, baseColor))
                        val start = offsetMapping.r(text.O_2.f(deletionPreview))
                        val end = offsetMapping.r(text.O_2.e(deletionPreview))
                        if (start != end) {
                            canvas.e(layout.h(start, end), paint)
                        }
                    } else {
                        val value = captureB as h1.w_2
                        if (!text.O_2.c(value.b)) {
                            paint.j(highlightColor)
                            val range = value.b
                            val start = offsetMapping.r(text.O_2.f(range))
                            val end = offsetMapping.r(text.O_2.e(range))
                            if (start != end) {
                                canvas.e(layout.h(start, end), paint)
                            }
                        }
                    }
                    val size = layout.c
                    val paragraph = layout.b
                    // The high and low 32 bits of size are each read as an Int and compared
                    // against paragraph.d and paragraph.e. Clipping applies when either is smaller
                    // or paragraph.c is set, but never when layoutInput.f equals 3.
                    val clip = ((size shr 32).toInt() < paragraph.d || paragraph.c ||
                        (size and 0xffffffffL).toInt() < paragraph.e) && layoutInput.f != 3
                    if (clip) {
                        // Packs a Long from two float bit patterns: the high half as a float goes
                        // to the upper 32 bits and the low half to the lower 32 bits. For example,
                        // halves 100 and 40 become (bits(100f) shl 32) or bits(40f).
                        val widthBits = (size shr 32).toInt().toFloat().toRawBits().toLong()
                        val bounds = app.playback.H1_2.f(
                            0L,
                            ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                        )
                        // canvas.m() is called before clipping, and its matching canvas.l() runs
                        // in the finally block below under the same clip flag. The pair therefore
                        // stays balanced even when the paragraph drawing throws.
                        canvas.m()
                        y0.o_2.f(canvas, bounds)
                    }
                    val spanStyle = layoutInput.b.a
                    // Each missing span attribute is replaced by a fixed default, so the drawing
                    // calls below never receive null decoration, shadow or draw style.
                    val decoration = spanStyle.m ?: n1.l.b
                    val brushStyle = spanStyle.a
                    val shadow = spanStyle.n ?: y0.K_2.d
                    val drawStyle = spanStyle.p ?: A0.h_2.a
                    try {
                        val brush = brushStyle.c()
                        // A non-null brush takes the brush path, with the brush style's a() as the
                        // extra parameter unless the style is n1.n_2.a, in which case 1.0f is
                        // used. Otherwise the path that takes a plain color is used.
                        if (brush != null) {
                            c1.p_2.j(
                                paragraph,
                                canvas,
                                brush,
                                if (brushStyle !== n1.n_2.a) brushStyle.a() else 1.0f,
                                shadow,
                                decoration,
                                drawStyle
                            )
                        } else {
                            val color = if (brushStyle !== n1.n_2.a) brushStyle.b() else y0.q_2.b
                            c1.p_2.i(paragraph, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.l()
                        }
                    }
                }
                Unit
            }

            3 -> {
                // Computes the result once and hands it to two consumers in a fixed order. The
                // optional session stored in captureC's m field gets it first, then the callback
                // in captureB.
                val commands = p1 as List<*>
                val session = (captureC as kotlin.jvm.internal.w_2).m as h1.C_2?
                val result = (captureA as z6.i).j(commands)
                session?.a(null, result)
                (captureB as K.n_2).invoke(result)
                Unit
            }

            4 -> {
                val selection = p1 as V.Y
                // The behavior is chosen by the ordinal of the enum in captureA. Ordinals 0 to 48
                // have branches, and any other value throws M6.b_2.
                val ordinal = (captureA as K.N_2).ordinal
                val consumed = captureC as kotlin.jvm.internal.s_2
                val input = captureB as K.l0_2
                when (ordinal) {
                    0 -> {
                        // Most branches first clear selection.e.a and act only when the text
                        // selection.g.n is non-empty. On empty text such a branch changes nothing
                        // beyond that field.
                        selection.e.a = null
                        if (selection.g.n.length > 0) {
                            // When O_2.c(selection.f) holds, i() is called. Otherwise the branch
                            // picks one end of the range, depending on selection.f(), and passes
                            // that offset to q as both arguments.
                            if (text.O_2.c(selection.f)) {
                                selection.i()
                            } else if (selection.f()) {
                                val offset = text.O_2.f(selection.f)
                                selection.q(offset, offset)
                            } else {
                                val offset = text.O_2.e(selection.f)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    // Mirrors ordinal 0 with the other pair of calls: m() replaces i(), and the
                    // ends taken from the range are swapped.
                    1 -> {
                        selection.e.a = null
                        if (selection.g.n.length > 0) {
                            if (text.O_2.c(selection.f)) {
                                selection.m()
                            } else if (selection.f()) {
                                val offset = text.O_2.e(selection.f)
                                selection.q(offset, offset)
                            } else {
                                val offset = text.O_2.f(selection.f)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    2 -> {
                        val cache = selection.e
                        cache.a = null
                        if (selection.g.n.length > 0) {
                            // Depending on selection.f(), this calls d() or e(). A null result
                            // leaves the text untouched; a non-null Long is narrowed to Int and
                            // passed twice to q.
                            if (selection.f()) {
                                cache.a = null
                                if (selection.g.n.length > 0) {
                                    selection.d()?.let {
                                        val offset = it.toInt()
                                        selection.q(offset, offset)
                                    }
                                }
                            } else {
                                cache.a = null
                                if (selection.g.n.length > 0) {
                                    selection.e()?.let {
                                        val offset = it.toInt()
                                        selection.q(offset, offset)
                                    }
                                }
                            }
                        }
                    }

                    // The reverse of ordinal 2: when selection.f() holds, e() is used instead of
                    // d().
                    3 -> {
                        val cache = selection.e
                        cache.a = null
                        if (selection.g.n.length > 0) {
                            if (selection.f()) {
                                cache.a = null
                                if (selection.g.n.length > 0) {
                                    selection.e()?.let {
                                        val offset = it.toInt()
                                        selection.q(offset, offset)
                                    }
                                }
                            } else {
                                cache.a = null
                                if (selection.g.n.length > 0) {
                                    selection.d()?.let {
                                        val offset = it.toInt()
                                        selection.q(offset, offset)
                                    }
                                }
                            }
                        }
                    }

                    4 -> selection.j()
                    5 -> selection.l()
                    6 -> selection.o()
                    7 -> selection.n()

                    // Chooses between o() and n() according to selection.f(). Ordinal 9 makes the
                    // same choice with the two calls swapped.
                    8 -> {
                        selection.e.a = null
                        if (selection.g.n.length > 0) {
                            if (selection.f()) selection.o() else selection.n()
                        }
                    }

                    9 -> {
                        selection.e.a = null
                        if (selection.g.n.length > 0) {
                            if (selection.f()) selection.n() else selection.o()
                        }
                    }

                    // Ordinals 10, 11, 13 and 14 act only when the needed object is present. 10
                    // and 11 pass the layout in selection.c with -1 or 1 to g; 13 and 14 pass
                    // selection.i with -1 or 1 to h.
                    10 -> {
                        if (selection.g.n.length > 0) {
                            val layout = selection.c
                            if (layout != null) {
                                val offset = selection.g(layout, -1)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    11 -> {
                        if (selection.g.n.length > 0) {
                            val layout = selection.c
                            if (layout != null) {
                                val offset = selection.g(layout, 1)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    // Ordinals 12 and 48 do nothing. Listing them keeps them out of the throwing
                    // else branch.
                    12, 48 -> Unit

                    13 -> {
                        if (selection.g.n.length > 0) {
                            val layoutState = selection.i
                            if (layoutState != null) {
                                val offset = selection.h(layoutState, -1)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    14 -> {
                        if (selection.g.n.length > 0) {
                            val layoutState = selection.i
                            if (layoutState != null) {
                                val offset = selection.h(layoutState, 1)
                                selection.q(offset, offset)
                            }
                        }
                    }

                    15 -> {
                        selection.e.a = null
                        if (selection.g.n.length > 0) {
                            // Passes 0 twice to q, while ordinal 16 passes the text length twice.
                            // For example, a 5-character text gives q(0, 0) here and q(5, 5)
                            // there.
                            selection.q(0, 0)
                        }
                    }

                    16 -> {
                        selection.e.a = null
                        val text = selection.g
                        if (text.n.length > 0) {
                            val length = text.n.length
                            selection.q(length, length)
                        }
                    }

                    // Ordinals 17 to 19 use only input.b and ignore the selection and its text.
                    17 -> input.b.d(false)
                    18 -> input.b.p()
                    19 -> input.b.f()

                    // Ordinals 20 to 25 build K.k0_2 with the values 0 to 5 and pass it to
                    // selection.a. input.a is called only when that returns a non-null result.
                    20 -> selection.a(K.k0_2(0))?.let { input.a(it) }
                    21 -> selection.a(K.k0_2(1))?.let { input.a(it) }
                    22 -> selection.a(K.k0_2(2))?.let { input.a(it) }
                    23 -> selection.a(K.k0_2(3))?.let { input.a(it) }
                    24 -> selection.a(K.k0_2(4))?.let { input.a(it) }
                    25 -> selection.a(K.k0_2(5))?.let { input.a(it) }

                    26 -> {
                        selection.e.a = null
                        val text = selection.g
                        if (text.n.length > 0) {
                            // Spans the whole text. For example, a length of 7 gives q(0, 7).
                            selection.q(0, text.n.length)
                        }
                    }

                    // Ordinals 27 to 42 repeat an earlier branch and then call selection.p(). 27
                    // uses i(), 28 uses m(), 29 to 34 match 10, 11, 13, 14, 15 and 16, 35 and 36
                    // match 3 and 2, and 37 to 42 match 4 to 9.
                    27 -> {
                        // Unlike ordinal 0, this calls i() without checking the text length or the
                        // range first.
                        selection.i()
                        selection.p()
                    }

                    28 -> {
                        selection.m()
                        selection.p()
                    }

                    29 -> {
                        if (selection.g.n.length > 0) {
                            val layout = selection.c
                            if (layout != null) {
                                val offset = selection.g(layout, -1)
                                selection.q(offset, offset)
                            }
                        }
                        selection.p()
                    }

                    30 -> {
                        if (selection.g.n.length > 0) {
                            val layout = selection.c
                            if (layout != null) {
                                val offset = selection.g(layout, 1)
                                selection.q(offset, offset)
                            }
                        }
                        selection.p()
                    }

                    31 -> {
                        if (selection.g.n.length > 0) {
                            val layoutState = selection.i
                            if (layoutState != null) {
                                val offset = selection.h(layoutState, -1)
                                selection.q(offset, offset)
                            }
                        }
                        selection.p()
                    }

                    32 -> {
                        if (selection.g.n.length > 0) {
                            val layoutState = selection.i
                            if (layoutState != null) {
                                val offset = selection.h(layoutState, 1)
                                selection.q(offset, offset)
                            }
                        }
                        selection.p()
                    }

                    33 -> {
                        selection.e.a = null
                        if (selection.g.n.length > 0) {
                            selection.q(0, 0)
                        }
                        selection.p()
                    }

                    34 -> {
                        selection.e.a = null
                        val text = selection.g
                        if (text.n.length > 0) {
                            val length = text.n.length
                            selection.q(length, length)
                        }
                        selection.p()
                    }

                    35 -> {
                        val cache = selection.e
                        cache.a = null
                        if (selection.g.n.length > 0) {
                            if (selection.f()) {
                                cache.a = null
                                if (selection.g.n.length > 0) {
                                    selection.e()?.let {
                                        val offset = it.toInt()
                                        selection.q(offset, offset)
                                    }
                                }
                            } else {
                                cache.a = null
                                if (selection.g.n.length > 0) {
                                    selection.d()?.let {
                                        val offset = it.toInt()
                                        selection.q(offset, offset)
                                    }
                                }
                            }
                        }
                        selection.p()
                    }

                    36 -> {
                        val cache = selection.e
                        cache.a = null
                        if (selection.g.n.length > 0) {
                            if (selection.f()) {
                                cache.a = null
                                if (selection.g.n.length > 0) {
                                    selection.d()?.let {
                                        val offset = it.toInt()
                                        selection.q(offset, offset)
                                    }
                                }
                            } else {
                                cache.a = null
                                if (selection.g.n.length > 0) {
                                    selection.e()?.let {
                                        val offset = it.toInt()
                                        selection.q(offset, offset)
                                    }
                                }
                            }
                        }
                        selection.p()
                    }

                    37 -> {
                        selection.j()
                        selection.p()
                    }

                    38 -> {
                        selection.l()
                        selection.p()
                    }

                    39 -> {
                        selection.o()
                        selection.p()
                    }

                    40 -> {
                        selection.n()
                        selection.p()
                    }

                    41 -> {
                        selection.e.a = null
                        if (selection.g.n.length > 0) {
                            if (selection.f()) selection.o() else selection.n()
                        }
                        selection.p()
                    }

                    42 -> {
                        selection.e.a = null
                        if (selection.g.n.length > 0) {
                            if (selection.f()) selection.n() else selection.o()
                        }
                        selection.p()
                    }

                    43 -> {
                        selection.e.a = null
                        if (selection.g.n.length > 0) {
                            // Uses only the low 32 bits of the packed selection.f as the offset.
                            // For example, (3L shl 32) or 7L gives 7.
                            val offset = (selection.f and 0xffffffffL).toInt()
                            selection.q(offset, offset)
                        }
                    }

                    44 -> {
                        // When input.e is false, a single newline edit is sent through input.a.
                        // Otherwise no text is inserted, and the consumed flag takes whatever the
                        // keyboard-action lookup on input.l returns.
                        if (!input.e) {
                            input.a(listOf(h1.a_2("\n", 1)))
                        } else {
                            val keyboardActions = input.a.x
                            consumed.m = keyboardActions.n.r.b(input.l)
                        }
                    }

                    45 -> {
                        if (!input.e) {
                            input.a(listOf(h1.a_2("\t", 1)))
                        } else {
                            // Unlike ordinal 44, this branch marks the event as not consumed
                            // whenever input.e is true.
                            consumed.m = false
                        }
                    }

                    46 -> {
                        // Undo: record the current value, then restore the previous one.
                        val history = input.h
                        if (history != null) {
                            // Pushes a snapshot built from selection.h, selection.g and
                            // selection.f before stepping back. Because of this, the state being
                            // left can later be reached through redo.
                            history.a(h1.w_2.b(selection.h, selection.g, selection.f, 4))
                        }
                        val undoHistory = input.h
                        if (undoHistory != null) {
                            val undoTop = undoHistory.a
                            var restored: h1.w_2? = null
                            // Steps back only when the top entry links to an earlier one through
                            // n, so a history with a single entry restores nothing. The counter c
                            // drops by the popped text's length; for example, 10 with a
                            // 4-character top becomes 6.
                            if (undoTop != null) {
                                val previous = undoTop.n as T.q_2?
                                if (previous != null) {
                                    undoHistory.a = previous
                                    undoHistory.c -= (undoTop.o as h1.w_2).a.n.length
                                    val undone = undoTop.o as h1.w_2
                                    val redoTop = undoHistory.b
                                    // The popped value is pushed onto the redo stack b as a new
                                    // node linked to the old redo top.
                                    undoHistory.b = T.q_2(redoTop, undone, false, 9)
                                    restored = previous.o as h1.w_2
                                }
                            }
                            if (restored != null) {
                                // input.k is invoked only when a step was actually taken, with the
                                // value stored in the new undo top.
                                input.k.invoke(restored)
                            }
                        }
                    }

                    47 -> {
                        // Redo: move the top redo entry back onto the undo stack.
                        val history = input.h
                        if (history != null) {
                            val redoTop = history.b
                            var restored: h1.w_2? = null
                            if (redoTop != null) {
                                // Pops the redo stack, pushes the value onto the undo stack a, and
                                // adds its text length back to c. For example, c of 6 with a
                                // 4-character entry becomes 10, reversing the undo example.
                                history.b = redoTop.n as T.q_2?
                                val redone = redoTop.o as h1.w_2
                                val undoTop = history.a
                                history.a = T.q_2(undoTop, redone, false, 9)
                                val length = history.c
                                history.c = redone.a.n.length + length
                                restored = redoTop.o as h1.w_2
                            }
                            if (restored != null) {
                                input.k.invoke(restored)
                            }
                        }
                    }

                    else -> throw M6.b_2(0)
                }
                Unit
            }

            5 -> {
                // Returns a new OkHttpClient derived from the captured client; the captured client
                // itself is never modified. Certificate checks are relaxed only when the stream
                // asks for it.
                val allowInvalidSsl = (captureA as StreamInfo).allowInvalidSsl
                val client = (captureB as TimeshiftCacheManager).httpClient
                val builder: OkHttpClient.Builder
                if (allowInvalidSsl) {
                    builder = client.newBuilder()
                    StalkerUtils.allowInvalidCertificates(builder)
                } else {
                    builder = client.newBuilder()
                }
                // Unlike case 13, the proxy from captureC is applied even when it is null.
                builder.proxy(captureC as Proxy?)
                builder.build()
            }

            6 -> {
                // Reports the error to captureA, then passes it to m on owner.p with false. After
                // that it drains every remaining element obtained through g() and o8.o_2.a into
                // captureC together with the same error, and returns as soon as one comes back
                // null.
                val error = p1 as Throwable
                (captureA as A5.T_2).invoke(error)
                val owner = captureB as C3.n_2
                (owner.p as o8.h_2).m(error, false)
                while (true) {
                    val element = o8.o_2.a((owner.p as o8.h_2).g()) ?: return Unit
                    (captureC as A5.i).g(element, error)
                }
            }

            7 -> {
                val builder = p1 as x.d_2
                val items = (captureA as N.c_2).a
                val size = (items as Collection<*>).size
                // Walks the items by index, handling three item types. Items of any other type add
                // nothing to the builder.
                for (index in 0 until size) {
                    val item = (items as List<*>)[index] as N.b_2
                    if (item is N.d_2) {
                        val label = A5.j_2(8, item)
                        // A zero value in item.c means the entry gets no icon.
                        val icon = if (item.c == 0) {
                            null
                        } else {
                            l0.g_2(P.k_2(0, item), true, -1930700965)
                        }
                        x.d_2.b(builder, label, icon, A5.n_2(11, item, captureC as N.g_2), 6)
                    } else if (item is N.h_2) {
                        // Items of this type are added only on API 28 or later and only when
                        // captureB holds a Context. Otherwise they are skipped without adding
                        // anything.
                        if (Build.VERSION.SDK_INT >= 28) {
                            val context = captureB as Context?
                            if (context != null) {
                                val actionIndex = item.c
                                val classification = item.b
                                // A negative index means the entry is built from the
                                // classification itself, with its optional icon and a click
                                // handler bound to the context. Otherwise it is built from the
                                // RemoteAction at that index in classification.actions.
                                if (actionIndex < 0) {
                                    val label = A5.j_2(9, classification)
                                    val drawable = classification.icon
                                    val icon = if (drawable != null) {
                                        l0.g_2(P.k_2(1, drawable), true, -1123224187)
                                    } else {
                                        null
                                    }
                                    x.d_2.b(builder, label, icon, A5.n_2(12, context, classification), 6)
                                } else {
                                    val action = classification.actions[actionIndex] as RemoteAction
                                    val isFirstAction = actionIndex == 0
                                    val label = A5.j_2(10, action)
                                    // The first action always gets an icon. Later actions get one
                                    // only when RemoteAction.shouldShowIcon() returns true.
                                    val icon = if (!isFirstAction && !action.shouldShowIcon()) {
                                        null
                                    } else {
                                        l0.g_2(P.k_2(2, action), true, -1261173016)
                                    }
                                    x.d_2.b(builder, label, icon, A8.M_2(24, action), 6)
                                }
                            }
                        }
                    } else if (item is N.f_2) {
                        builder.a.add(x.b_2.b)
                    }
                }
                Unit
            }

            8 -> {
                val value = p1 as ContextHolder
                // Routes the value by its runtime type to one of three optional callbacks, and a
                // null callback is skipped. StandardIconVariations is accepted and ignored, while
                // any other type throws M6.b_2.
                if (value is SystemKeyProvider) {
                    (captureA as ((Any?) -> Any?)?)?.invoke(value)
                } else if (value is DeselectedHandleHandler) {
                    (captureB as ((Any?) -> Any?)?)?.invoke(value)
                } else if (value is GuideSearchState) {
                    (captureC as ((Any?) -> Any?)?)?.invoke(value)
                } else if (value !is StandardIconVariations) {
                    throw M6.b_2(0)
                }
                Unit
            }

            9 -> {
                val change = p1 as L0.w_2
                val position = change.c
                val focusTarget = captureB as F1.g_2
                val manager = captureA as B2.f_2
                val fieldState = manager.p as V.j0_2
                // Handles the change only when fieldState.k() is true, the field text is non-empty
                // and fieldState.d?.d() is non-null. In that case manager.h receives the field
                // value, the change position, false and the focus target from captureB.
                val handled = if (fieldState.k() && fieldState.n().a.n.length != 0 && fieldState.d?.d() != null) {
                    manager.h(fieldState.n(), position, false, focusTarget)
                    true
                } else {
                    false
                }
                if (handled) {
                    // Only a handled change is marked through change.a() and has the shared flag
                    // in captureC set to true. Unhandled changes are left untouched.
                    change.a()
                    (captureC as kotlin.jvm.internal.s_2).m = true
                }
                Unit
            }

            10 -> {
                val menu = p1 as M.a_2
                // The same separator is added before and after the entries, so the menu gets both
                // separators even when no entry qualifies.
                val separator = N.f_2.b
                menu.a.a(separator)
                val state = captureA as V.j0_2
                // Cut needs a selection for which O_2.c is false, state.j() to be true, state.f
                // not to be an h1.q_2 and state.h to be set. Copy has the same rules except for
                // state.j().
                val canCut = !text.O_2.c(state.n().b) && state.j() && state.f !is h1.q_2 && state.h != null
                val scope = captureB as m8.x_2
                // Every click handler is built even when its entry is then left out, so the
                // conditions only decide what is added to items.
                val cutClick = A5.n_2(V.a0_2(state, null, 1), scope)
                val context = captureC as Context
                val cutResources = context.resources
                val cutHandler = C.g0_2(18, cutClick, null)
                val items = menu.a
                if (canCut) {
                    items.a(
                        N.d_2(
                            N.e_2.a,
                            cutResources.getString(android.R.string.cut),
                            android.R.attr.actionModeCutDrawable,
                            cutHandler
                        )
                    )
                }
                val canCopy = !text.O_2.c(state.n().b) && state.f !is h1.q_2 && state.h != null
                val copyClick = A5.n_2(V.a0_2(state, null, 2), scope)
                val copyResources = context.resources
                val copyHandler = C.g0_2(18, copyClick, null)
                if (canCopy) {
                    items.a(
                        N.d_2(
                            N.e_2.b,
                            copyResources.getString(android.R.string.copy),
                            android.R.attr.actionModeCopyDrawable,
                            copyHandler
                        )
                    )
                }
                // Paste depends on state.j(), the Boolean held in state.x and state.h, and not on
                // the current selection.
                val canPaste = state.j() && (state.x.value as Boolean) && state.h != null
                val pasteClick = A5.n_2(V.a0_2(state, null, 3), scope)
                val pasteResources = context.resources
                val pasteHandler = C.g0_2(18, pasteClick, null)
                if (canPaste) {
                    items.a(
                        N.d_2(
                            N.e_2.c,
                            pasteResources.getString(android.R.string.paste),
                            android.R.attr.actionModePasteDrawable,
                            pasteHandler
                        )
                    )
                }
                // Select-all is offered only when O_2.d of the selection differs from the text
                // length. For example, with 5 characters it is hidden when d gives 5.
                val canSelectAll = text.O_2.d(state.n().b) != state.n().a.n.length
                val selectAllStart = V.n0_2(state, 0)
                val selectAllClick = V.n0_2(state, 1)
                val selectAllResources = context.resources
                val selectAllHandler = C.g0_2(18, selectAllClick, selectAllStart)
                if (canSelectAll) {
                    items.a(
                        N.d_2(
                            N.e_2.d,
                            selectAllResources.getString(android.R.string.selectAll),
                            android.R.attr.actionModeSelectAllDrawable,
                            selectAllHandler
                        )
                    )
                }
                // Autofill is offered only on API 26 or later, when state.j() is true and O_2.c
                // holds for the selection.
                if (Build.VERSION.SDK_INT >= 26) {
                    val autofill = K.c0_2.Autofill
                    val canAutofill = state.j() && text.O_2.c(state.n().b)
                    val autofillClick = V.n0_2(state, 2)
                    val autofillResources = context.resources
                    val autofillHandler = C.g0_2(18, autofillClick, null)
                    if (canAutofill) {
                        items.a(
                            N.d_2(
                                autofill.m,
                                autofillResources.getString(autofill.n),
                                autofill.o,
                                autofillHandler
                            )
                        )
                    }
                }
                items.a(separator)
                Unit
            }

            11 -> {
                // A new holder is created on every call and shared by the observer and the
                // returned DisposeDispatch with case 1. The observer is registered through
                // owner.i().a before that dispose object is returned.
                val holder = kotlin.jvm.internal.w_2(0)
                val observer = a2.e_2(captureB as a2.i, holder, captureC as (Any?) -> Any?)
                val owner = captureA as androidx.lifecycle.v_2
                owner.i().a(observer)
                DisposeDispatch(owner, observer, holder, 1)
            }

            12 -> {
                val state = captureC as MutableState<Any?>
                // Registers an observer that captures the MutableState from captureC, then returns
                // C.E0_2 built from the owner and that observer.
                val observer = a2.g_2(0, captureB as androidx.lifecycle.n_2, state)
                val owner = captureA as androidx.lifecycle.v_2
                owner.i().a(observer)
                C.E0_2(7, owner, observer)
            }

            13 -> {
                // Derives a new client each time and applies the proxy only when one is captured,
                // so a null proxy leaves the builder's proxy setting as it was.
                val builder = (captureA as OkHttpClient).newBuilder()
                if ((captureB as StreamInfo).allowInvalidSsl) {
                    StalkerUtils.allowInvalidCertificates(builder)
                }
                val proxy = captureC as Proxy?
                if (proxy != null) {
                    builder.proxy(proxy)
                }
                builder.build()
            }

            14 -> {
                // The query is trimmed before checking and sending. For example, "  news " sends
                // "news", while a query of only spaces does nothing at all.
                val query = (captureC as MutableState<String>).value.trim()
                if (query.length > 0) {
                    // The keyboard controller is optional. When present, its a() runs before the
                    // search callback.
                    val keyboardController = captureA as S0.O0_2?
                    if (keyboardController != null) {
                        (keyboardController as S0.q0_2).a()
                    }
                    (captureB as (String) -> Unit).invoke(query)
                }
                Unit
            }

            15 -> {
                val event = p1 as MotionEvent
                val pressed = captureC as MutableState<Boolean>
                // Returns a Boolean telling whether the event was handled. Up and button-release
                // events report true only if a press was recorded first.
                when (event.actionMasked) {
                    // down and button press
                    0, 11 -> {
                        pressed.value = true
                        val focusRequester = captureA as w0.y_2?
                        if (focusRequester != null) {
                            w0.y_2.a(focusRequester)
                        }
                        true
                    }

                    // up and button release
                    1, 12 -> {
                        val wasPressed = pressed.value
                        pressed.value = false
                        // The click callback runs only for a release that follows a recorded
                        // press, so a release without a matching down neither clicks nor consumes
                        // the event.
                        if (wasPressed) {
                            (captureB as () -> Unit).invoke()
                        }
                        wasPressed
                    }

                    // 3 is MotionEvent.ACTION_CANCEL: it clears the press without clicking and
                    // reports the event as not consumed.
                    3 -> {
                        pressed.value = false
                        false
                    }

                    else -> false
                }
            }

            16 -> openHistoryItem(p1)

            17 -> {
                val registry = captureA as o0.e_2
                val key = captureB
                // Each key may be registered only once, and a second registration throws
                // IllegalArgumentException. The key is removed from registry.m before the entry is
                // stored in registry.n, and the returned DisposeDispatch with case 2 receives the
                // same registry, key and entry.
                if (registry.n.b(key)) {
                    throw IllegalArgumentException("Key " + key + " was used multiple times ")
                }
                registry.m.remove(key)
                val entry = captureC as o0.j_2
                registry.n.m(key, entry)
                DisposeDispatch(registry, key, entry, 2)
            }

            18 -> onProgramFocusChanged(p1)

            19 -> onFocusChanged(p1)

            20 -> onErrorAction(p1)

            21 -> readFavorites(p1)

            22 -> readProviders(p1)

            23 -> showContentTypeChips(p1)

            24 -> onScrollDelta(p1)

            25 -> showSeasons(p1)

            26 -> openHistorySeries(p1)

            27 -> onEndpointSubmitted(p1)

            28 -> onCategorySortSelected(p1)

            else -> {
                // Launches the save on the view model's scope and then invokes captureC with null.
                // launch does not wait for the save to finish before that call.
                val selection = p1 as RemoteShortcutSelection
                val target = captureB as RemoteShortcutDialogTarget
                val profile = target.profile
                val viewModel = captureA as MainViewModel
                val button = target.button
                viewModel.viewModelScope.launch(
                    block = SaveRemoteShortcutTask(viewModel, profile, button, selection, null)
                )
                (captureC as (Any?) -> Any?).invoke(null)
                Unit
            }
        }
    }

    /**
     * Opens a matching series for series content and otherwise hands the history entry to
     * captureB. For content types other than SERIES and SERIES_EPISODE the lookup is skipped, and
     * the fallback always runs.
     */
    private fun openHistoryItem(p1: Any?): Any? {
        val history = p1 as PlaybackHistory
        // Uses seriesId when present and contentId otherwise, as the id to match.
        val id = history.seriesId ?: history.contentId
        var series: Series? = null
        if (history.contentType == ContentType.SERIES || history.contentType == ContentType.SERIES_EPISODE) {
            series = ((captureC as MutableState<*>).value as DashboardUiState).seriesList
                .firstOrNull { candidate ->
                    val variantIds = candidate.variants
                        .map { variant -> variant.rawSeriesId }
                        .ifEmpty { listOf(candidate.selectedVariantId ?: candidate.id) }
                    id in variantIds
                }
        }
        if (series != null) {
            (captureA as (Series) -> Unit).invoke(series)
        } else {
            (captureB as (PlaybackHistory) -> Unit).invoke(history)
        }
        return Unit
    }

    /**
     * Reports the current program only when focus changes from off to on; repeated focus events
     * while already focused do nothing.
     */
    private fun onProgramFocusChanged(p1: Any?): Any? {
        val focusState = p1 as w0.H_2
        val focused = focusState.b()
        val wasFocused = captureB as MutableState<Boolean>
        if (focused && !wasFocused.value) {
            val program = (captureC as State<*>).value as Program?
            (captureA as (Program?) -> Unit).invoke(program)
        }
        // The flag is updated after the callback, so the comparison above always sees the previous
        // focus state.
        wasFocused.value = focusState.b()
        return Unit
    }

    /**
     * Stores the focus flag, reports it to captureA on every event, and calls captureB only when
     * focus was gained.
     */
    private fun onFocusChanged(p1: Any?): Any? {
        val focusState = p1 as w0.H_2
        (captureC as MutableState<Boolean>).value = focusState.b()
        (captureA as (Boolean) -> Unit).invoke(focusState.b())
        if (focusState.b()) {
            (captureB as () -> Unit).invoke()
        }
        return Unit
    }

    private fun onErrorAction(p1: Any?): Any? {
        val action = p1 as ErrorAction
        val vm = captureC as PlayerViewModel
        val guideChannelId = captureA as String?
        val openGuide = captureB as ((String) -> Unit)?
        if (action == ErrorAction.OPEN_GUIDE && guideChannelId != null && !guideChannelId.isBlank() && openGuide != null) {
            PlayerOverlays.resetAutoHideTimer(vm)
            openGuide.invoke(guideChannelId)
        } else {
            val channelFlow = vm.currentChannel
            when (action.ordinal) {
                0 -> {
                    vm.logEvent("Manual retry")
                    val streamUrl = vm.currentStreamUrl
                    val channel = channelFlow.value as Channel?
                    val epgChannelId = channel?.epgChannelId
                    // When the retryInPlace setting is on, the stream is retried from the current
                    // position in a coroutine. Otherwise playStream restarts it with the stored
                    // stream details.
                    if ((vm.playbackSettings.retryInPlace as StateFlow<*>).value as Boolean) {
                        val positionMs = vm.currentPositionMs()
                        vm.viewModelScope.launch(block = RetryStreamTask(positionMs, null, streamUrl, vm))
                    } else {
                        vm.playStream(
                            streamUrl,
                            epgChannelId,
                            if (vm.currentEpisodeIndex != -1 && !vm.episodeQueue.isEmpty()) {
                                (vm.episodeQueue[vm.currentEpisodeIndex] as Channel).id
                            } else {
                                -1L
                            },
                            vm.mediaResources,
                            vm.currentMediaResourceIndex,
                            vm.externalCurrentPositionMs,
                            vm.currentStreamHeaders,
                            vm.currentStreamUserAgent,
                            vm.currentContentType.name,
                            vm.currentContentTitle
                        )
                    }
                }

                1 -> {
                    vm.logEvent("Returned to last channel")
                    LastChannelNavigator.returnToLastChannel(vm)
                }

                2 -> {
                    vm.logEvent("Manual alternate stream")
                    // Prefers an alternate stream. Only for LIVE content with a current channel
                    // does it look for a fallback channel, and when neither exists nothing is
                    // played.
                    if (AlternateStreams.hasAlternateStream(vm)) {
                        AlternateStreams.switchToAlternateStream(vm)
                    } else if (vm.currentContentType == ContentType.LIVE) {
                        val channel = channelFlow.value as Channel?
                        if (channel != null) {
                            val fallback = ChannelFallbacks.findFallbackChannel(channel)
                            if (fallback != null) {
                                AlternateStreams.playChannel(vm, fallback, false, true)
                            }
                        }
                    }
                }

                3 -> {
                    vm.logEvent("Opened guide from recovery")
                    PlayerGuideActions.openGuide(vm)
                }

                else -> throw M6.b_2(0)
            }
            // Every ordinal branch ends by resetting the auto-hide timer, except when the else
            // branch throws.
            PlayerOverlays.resetAutoHideTimer(vm)
        }
        return Unit
    }

    /**
     * Runs the SQL text from captureA with the ids from captureB bound as numbers and maps each
     * row to a FavoriteEntity. It returns the rows in the order the query produces them.
     */
    private fun readFavorites(p1: Any?): Any? {
        val ids = captureB as List<*>
        val dao = captureC as FavoriteDaoImpl
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(captureA as String)
        val rows: ArrayList<FavoriteEntity>
        try {
            // SQLite parameter indices start at 1. An empty id list binds nothing.
            var argIndex = 1
            for (value in ids) {
                statement.bindLong(argIndex, (value as Number).toLong())
                argIndex++
            }
            // Column positions are looked up once, by name, before stepping. A missing column
            // throws before any row is read.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val providerIdIndex = getColumnIndexOrThrow(statement, "provider_id")
            val contentIdIndex = getColumnIndexOrThrow(statement, "content_id")
            val contentTypeIndex = getColumnIndexOrThrow(statement, "content_type")
            val positionIndex = getColumnIndexOrThrow(statement, "position")
            val groupIdIndex = getColumnIndexOrThrow(statement, "group_id")
            val groupKeyIndex = getColumnIndexOrThrow(statement, "group_key")
            val addedAtIndex = getColumnIndexOrThrow(statement, "added_at")
            rows = ArrayList()
            while (statement.step()) {
                val id = statement.getLong(idIndex)
                val providerId = statement.getLong(providerIdIndex)
                val contentId = statement.getLong(contentIdIndex)
                val contentTypeText = if (statement.isNull(contentTypeIndex)) null else statement.getText(contentTypeIndex)
                // A NULL or unconvertible content_type stops the whole read with
                // IllegalStateException; group_id is the only nullable column here.
                val contentType = dao.converters.toContentType(contentTypeText)
                    ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL.")
                val position = statement.getLong(positionIndex).toInt()
                val groupId = if (statement.isNull(groupIdIndex)) null else statement.getLong(groupIdIndex)
                val groupKey = statement.getLong(groupKeyIndex)
                val addedAt = statement.getLong(addedAtIndex)
                rows.add(FavoriteEntity(id, providerId, contentId, contentType, position, groupId, groupKey, addedAt))
            }
        } finally {
            // The statement is closed in finally whether or not reading throws, so a failed read
            // never leaves it open.
            statement.close()
        }
        return rows
    }

    /**
     * Same pattern as readFavorites, for ProviderEntity rows. The SQL comes from captureA, the ids
     * from captureB and the converters from the ProviderDaoImpl in captureC.
     */
    private fun readProviders(p1: Any?): Any? {
        val ids = captureB as List<*>
        val dao = captureC as ProviderDaoImpl
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(captureA as String)
        val rows: ArrayList<ProviderEntity>
        try {
            var argIndex = 1
            for (value in ids) {
                statement.bindLong(argIndex, (value as Number).toLong())
                argIndex++
            }
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val typeIndex = getColumnIndexOrThrow(statement, "type")
            val serverUrlIndex = getColumnIndexOrThrow(statement, "server_url")
            val usernameIndex = getColumnIndexOrThrow(statement, "username")
            val passwordIndex = getColumnIndexOrThrow(statement, "password")
            val m3uUrlIndex = getColumnIndexOrThrow(statement, "m3u_url")
            val epgUrlIndex = getColumnIndexOrThrow(statement, "epg_url")
            val userAgentIndex = getColumnIndexOrThrow(statement, "http_user_agent")
            val headersIndex = getColumnIndexOrThrow(statement, "http_headers")
            val macAddressIndex = getColumnIndexOrThrow(statement, "stalker_mac_address")
            val deviceProfileIndex = getColumnIndexOrThrow(statement, "stalker_device_profile")
            val deviceTimezoneIndex = getColumnIndexOrThrow(statement, "stalker_device_timezone")
            val deviceLocaleIndex = getColumnIndexOrThrow(statement, "stalker_device_locale")
            val serialNumberIndex = getColumnIndexOrThrow(statement, "stalker_serial_number")
            val deviceIdIndex = getColumnIndexOrThrow(statement, "stalker_device_id")
            val deviceId2Index = getColumnIndexOrThrow(statement, "stalker_device_id2")
            val signatureIndex = getColumnIndexOrThrow(statement, "stalker_signature")
            val advancedOptionsIndex = getColumnIndexOrThrow(statement, "stalker_advanced_options_json")
            val authModeIndex = getColumnIndexOrThrow(statement, "stalker_auth_mode")
            val portalProfileIndex = getColumnIndexOrThrow(statement, "stalker_portal_profile")
            val portalFingerprintIndex = getColumnIndexOrThrow(statement, "stalker_portal_fingerprint")
            val magPresetIndex = getColumnIndexOrThrow(statement, "stalker_mag_preset")
            val bootstrapRecipeIndex = getColumnIndexOrThrow(statement, "stalker_last_bootstrap_recipe")
            val endpointPreferenceIndex = getColumnIndexOrThrow(statement, "stalker_endpoint_preference")
            val cookieModeIndex = getColumnIndexOrThrow(statement, "stalker_cookie_mode")
            val backendHintIndex = getColumnIndexOrThrow(statement, "stalker_playback_backend_hint")
            val lastPlaybackModeIndex = getColumnIndexOrThrow(statement, "stalker_last_playback_mode")
            val credentialsRequiredIndex = getColumnIndexOrThrow(statement, "stalker_credentials_required")
            val macRequiredIndex = getColumnIndexOrThrow(statement, "stalker_mac_required")
            val tempLinksIndex = getColumnIndexOrThrow(statement, "stalker_uses_temp_links")
            val moduleRestrictedIndex = getColumnIndexOrThrow(statement, "stalker_module_restricted")
            val strictFingerprintIndex = getColumnIndexOrThrow(statement, "stalker_strict_fingerprint_required")
            val recipeFallbackIndex = getColumnIndexOrThrow(statement, "stalker_recipe_fallback_used")
            val rediscoveryAttemptsIndex = getColumnIndexOrThrow(statement, "stalker_recipe_rediscovery_attempts")
            val isActiveIndex = getColumnIndexOrThrow(statement, "is_active")
            val maxConnectionsIndex = getColumnIndexOrThrow(statement, "max_connections")
            val expirationDateIndex = getColumnIndexOrThrow(statement, "expiration_date")
            val apiVersionIndex = getColumnIndexOrThrow(statement, "api_version")
            val outputFormatsIndex = getColumnIndexOrThrow(statement, "allowed_output_formats_json")
            val epgSyncModeIndex = getColumnIndexOrThrow(statement, "epg_sync_mode")
            val guideSourcePolicyIndex = getColumnIndexOrThrow(statement, "guide_source_policy")
            val logoSourcePolicyIndex = getColumnIndexOrThrow(statement, "channel_logo_source_policy")
            val fastSyncIndex = getColumnIndexOrThrow(statement, "xtream_fast_sync_enabled")
            val liveSyncModeIndex = getColumnIndexOrThrow(statement, "xtream_live_sync_mode")
            val vodClassificationIndex = getColumnIndexOrThrow(statement, "m3u_vod_classification_enabled")
            val statusIndex = getColumnIndexOrThrow(statement, "status")
            val lastSyncedAtIndex = getColumnIndexOrThrow(statement, "last_synced_at")
            val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
            rows = ArrayList()
            while (statement.step()) {
                val id = statement.getLong(idIndex)
                val name = statement.getText(nameIndex)
                val typeText = if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                // Every enum-like column goes through the DAO's converters and must produce a
                // value, otherwise the read fails with IllegalStateException naming the expected
                // type.
                val type = dao.converters.toProviderType(typeText)
                    ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ProviderType', but it was NULL.")
                val serverUrl = statement.getText(serverUrlIndex)
                val username = statement.getText(usernameIndex)
                val password = statement.getText(passwordIndex)
                val m3uUrl = statement.getText(m3uUrlIndex)
                val epgUrl = statement.getText(epgUrlIndex)
                val userAgent = statement.getText(userAgentIndex)
                val headers = statement.getText(headersIndex)
                val macAddress = statement.getText(macAddressIndex)
                val deviceProfile = statement.getText(deviceProfileIndex)
                val deviceTimezone = statement.getText(deviceTimezoneIndex)
                val deviceLocale = statement.getText(deviceLocaleIndex)
                val serialNumber = statement.getText(serialNumberIndex)
                val deviceId = statement.getText(deviceIdIndex)
                val deviceId2 = statement.getText(deviceId2Index)
                val signature = statement.getText(signatureIndex)
                val advancedOptions = statement.getText(advancedOptionsIndex)
                val authMode = dao.converters.toStalkerAuthMode(
                    if (statement.isNull(authModeIndex)) null else statement.getText(authModeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerAuthMode', but it was NULL.")
                val portalProfile = dao.converters.toStalkerPortalProfile(
                    if (statement.isNull(portalProfileIndex)) null else statement.getText(portalProfileIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalProfile', but it was NULL.")
                val portalFingerprint = dao.converters.toStalkerPortalFingerprint(
                    if (statement.isNull(portalFingerprintIndex)) null else statement.getText(portalFingerprintIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerPortalFingerprint', but it was NULL.")
                val magPreset = dao.converters.toStalkerMagPreset(
                    if (statement.isNull(magPresetIndex)) null else statement.getText(magPresetIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerMagPreset', but it was NULL.")
                val bootstrapRecipe = dao.converters.toStalkerBootstrapRecipe(
                    if (statement.isNull(bootstrapRecipeIndex)) null else statement.getText(bootstrapRecipeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerBootstrapRecipe', but it was NULL.")
                val endpointPreference = dao.converters.toStalkerEndpointPreference(
                    if (statement.isNull(endpointPreferenceIndex)) null else statement.getText(endpointPreferenceIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerEndpointPreference', but it was NULL.")
                val cookieMode = dao.converters.toStalkerCookieMode(
                    if (statement.isNull(cookieModeIndex)) null else statement.getText(cookieModeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerCookieMode', but it was NULL.")
                val backendHint = dao.converters.toStalkerPlaybackBackendHint(
                    if (statement.isNull(backendHintIndex)) null else statement.getText(backendHintIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.StalkerPlaybackBackendHint', but it was NULL.")
                // Only last_playback_mode, expiration_date and api_version are read as nullable.
                // The other text columns use getText directly.
                val lastPlaybackMode = if (statement.isNull(lastPlaybackModeIndex)) {
                    null
                } else {
                    statement.getText(lastPlaybackModeIndex)
                }
                // Flags are read as Long, narrowed to Int and treated as true when non-zero. For
                // example, 2 gives true, but 4294967296 narrows to 0 and gives false.
                val credentialsRequired = statement.getLong(credentialsRequiredIndex).toInt() != 0
                val macRequired = statement.getLong(macRequiredIndex).toInt() != 0
                val usesTempLinks = statement.getLong(tempLinksIndex).toInt() != 0
                val moduleRestricted = statement.getLong(moduleRestrictedIndex).toInt() != 0
                val strictFingerprintRequired = statement.getLong(strictFingerprintIndex).toInt() != 0
                val recipeFallbackUsed = statement.getLong(recipeFallbackIndex).toInt() != 0
                val rediscoveryAttempts = statement.getLong(rediscoveryAttemptsIndex).toInt()
                val isActive = statement.getLong(isActiveIndex).toInt() != 0
                val maxConnections = statement.getLong(maxConnectionsIndex).toInt()
                val expirationDate = if (statement.isNull(expirationDateIndex)) null else statement.getLong(expirationDateIndex)
                val apiVersion = if (statement.isNull(apiVersionIndex)) null else statement.getText(apiVersionIndex)
                val outputFormats = statement.getText(outputFormatsIndex)
                val epgSyncMode = dao.converters.toProviderEpgSyncMode(
                    if (statement.isNull(epgSyncModeIndex)) null else statement.getText(epgSyncModeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ProviderEpgSyncMode', but it was NULL.")
                val guideSourcePolicy = dao.converters.toGuideSourcePolicy(
                    if (statement.isNull(guideSourcePolicyIndex)) null else statement.getText(guideSourcePolicyIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.GuideSourcePolicy', but it was NULL.")
                val logoSourcePolicy = dao.converters.toChannelLogoSourcePolicy(
                    if (statement.isNull(logoSourcePolicyIndex)) null else statement.getText(logoSourcePolicyIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ChannelLogoSourcePolicy', but it was NULL.")
                val fastSyncEnabled = statement.getLong(fastSyncIndex).toInt() != 0
                val liveSyncMode = dao.converters.toProviderXtreamLiveSyncMode(
                    if (statement.isNull(liveSyncModeIndex)) null else statement.getText(liveSyncModeIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ProviderXtreamLiveSyncMode', but it was NULL.")
                val vodClassificationEnabled = statement.getLong(vodClassificationIndex).toInt() != 0
                val status = dao.converters.toProviderStatus(
                    if (statement.isNull(statusIndex)) null else statement.getText(statusIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ProviderStatus', but it was NULL.")
                val lastSyncedAt = statement.getLong(lastSyncedAtIndex)
                val createdAt = statement.getLong(createdAtIndex)
                rows.add(
                    ProviderEntity(
                        id, name, type, serverUrl, username, password, m3uUrl, epgUrl, userAgent, headers,
                        macAddress, deviceProfile, deviceTimezone, deviceLocale, serialNumber, deviceId,
                        deviceId2, signature, advancedOptions, authMode, portalProfile, portalFingerprint,
                        magPreset, bootstrapRecipe, endpointPreference, cookieMode, backendHint,
                        lastPlaybackMode, credentialsRequired, macRequired, usesTempLinks, moduleRestricted,
                        strictFingerprintRequired, recipeFallbackUsed, rediscoveryAttempts, isActive,
                        maxConnections, expirationDate, apiVersion, outputFormats, epgSyncMode,
                        guideSourcePolicy, logoSourcePolicy, fastSyncEnabled, liveSyncMode,
                        vodClassificationEnabled, status, lastSyncedAt, createdAt
                    )
                )
            }
        } finally {
            statement.close()
        }
        return rows
    }

    private fun showContentTypeChips(p1: Any?): Any? {
        val scope = p1 as E.i
        // The chips are every ContentTypeChip in declaration order. The same list feeds the item
        // count, the content-type and key lambdas, and the item content.
        val chips = ContentTypeChip.values().toList()
        val keyFactory = LambdaDispatcher(16)
        val size = chips.size
        val contentType = LambdaAdapter(11, keyFactory, chips)
        val key = ListItemLambda(1, chips)
        val content = CategoryListItemContent(
            chips,
            captureA as ContentTypeChip,
            captureB as (Any?) -> Any?,
            captureC as String?,
            2
        )
        // The item content is wrapped through l0.g_2 with the fixed key 802480018 and true before
        // being passed to scope.q along with the count and the two lambdas.
        scope.q(size, contentType, key, l0.g_2(content, true, 802480018))
        return Unit
    }

    private fun onScrollDelta(p1: Any?): Any? {
        val delta = p1 as Float
        val scrollingLogic = captureA as y.i
        // Flips the delta's sign when scrollingLogic.C is false. For example, a delta of 10
        // becomes -10 before it goes through the scroll state.
        val direction = if (scrollingLogic.C) 1.0f else -1.0f
        val adjusted = direction * delta
        val scrollState = scrollingLogic.B_3
        val available = scrollState.e(scrollState.h(adjusted))
        val scrollScope = (captureC as y.W0_2).a
        // The consumed amount is multiplied by direction again, so it is compared in the same sign
        // as the original delta.
        val consumed = scrollState.g(scrollState.e(scrollScope.c(scrollScope.k, available, 1))) * direction
        // If less was consumed than requested, the job in captureB is cancelled with a message
        // that states both amounts. For example, consuming 4 of 10 cancels it.
        if (Math.abs(consumed) < Math.abs(delta)) {
            val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")"
            val job = captureB as m8.e0_2
            val cancellation = CancellationException(message)
            cancellation.initCause(null)
            job.h(cancellation)
        }
        return Unit
    }

    private fun showSeasons(p1: Any?): Any? {
        val scope = p1 as E.i
        // Mirrors showContentTypeChips, but uses the captured series' seasons, with the selected
        // season and the callback passed to the item content.
        val seasons = (captureA as Series).seasons
        val keyFactory = LambdaDispatcher(26)
        val size = seasons.size
        val contentType = LambdaAdapter(16, keyFactory, seasons)
        val key = ListItemLambda(6, seasons)
        val content = A5.O_2(seasons, captureB as Season?, captureC as (Any?) -> Any?, 3)
        scope.q(size, contentType, key, l0.g_2(content, true, 802480018))
        return Unit
    }

    /**
     * Uses the same id rule and variant matching as openHistoryItem, but searches the list in
     * captureA without checking the content type. When nothing matches, it passes only the id to
     * captureC.
     */
    private fun openHistorySeries(p1: Any?): Any? {
        val history = p1 as PlaybackHistory
        val historyId = history.seriesId ?: history.contentId
        val series = (captureA as List<Series>).firstOrNull { candidate ->
            val variantIds = candidate.variants
                .map { variant -> variant.rawSeriesId }
                .ifEmpty { listOf(candidate.selectedVariantId ?: candidate.id) }
            historyId in variantIds
        }
        if (series != null) {
            (captureB as (Series) -> Unit).invoke(series)
        } else {
            (captureC as (Long) -> Unit).invoke(historyId)
        }
        return Unit
    }

    private fun onEndpointSubmitted(p1: Any?): Any? {
        val endpoint = p1 as String
        val viewModel = captureA as MainViewModel
        // A blank endpoint shows the message for string resource 2131756446 instead of loading.
        // captureC receives false in both cases.
        if (endpoint.isBlank()) {
            viewModel.showMessage((captureB as Context).getString(2131756446))
        } else {
            viewModel.viewModelScope.launch(block = LoadStringCoroutine(null, endpoint, viewModel))
        }
        (captureC as (Boolean) -> Unit).invoke(false)
        return Unit
    }

    private fun onCategorySortSelected(p1: Any?): Any? {
        val mode = p1 as CategorySortMode
        val viewModel = captureA as MainViewModel
        val contentType = captureB as ContentType
        val categoryId = (viewModel.uiState.value as MainUiState).selectedCategoryId
        // Nothing is saved when no category is selected, but captureC is still invoked with null.
        if (categoryId != null) {
            viewModel.viewModelScope.launch(
                block = SaveCategorySortMode(viewModel, categoryId, contentType, mode, null)
            )
        }
        (captureC as (Any?) -> Any?).invoke(null)
        return Unit
    }
}
