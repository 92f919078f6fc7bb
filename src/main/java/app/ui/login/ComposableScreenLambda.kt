/*
 * Builds one of five screen contents from a single class, picked by mode. Mode 0 is a two-field
 * form with a submit button and a link, mode 1 a PIN panel with four dots and a keypad, mode 2 a
 * live channel overlay, and mode 3 a two-column player details panel with error and warning lists.
 * Every other mode, including 4, is a search header. Each constructor fills the seven untyped
 * fields in its own order, and e casts them back by mode, so a field's meaning depends on the
 * constructor. Handlers are read back through composer.P and rebuilt only when a change check
 * fires or the stored value equals empty.
 */
package app.ui.login

import C.d0_2
import C.p0_2
import C.u_2
import C.v0_2
import C.w_2
import H5.M_2
import K.U_2
import M3.F_2
import M7.A_2
import N7.o_2
import a0.O1_2
import a0.l0_2
import android.content.Context
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import c1.P_2
import app.text.s_2
import d0.X
import d0.d1_2
import d0.q_2
import d0.r_2
import d4.e0_2
import d4.f0_2
import d4.g0_2
import g1.t_2
import m8.x_2
import app.guide.F0_2
import r0.p_2
import app.brarevel.multiview.B_2
import t.J_2
import app.playback.A1_2
import app.playback.H1_2
import app.playback.K2_2
import app.playback.b0_2
import app.playback.g1_2
import w.P0_2
import w.v_2
import w0.y_2
import app.brarevel.search.C_2
import app.brarevel.search.S_2

/**
 * Composable content lambda shared by several screens; [mode] selects which content is emitted.
 */
class ComposableScreenLambda : b8.f_2 {
    /**
     * Set to 0 by the form constructor, 1 by the PIN constructor and 4 by the search constructor,
     * and to the caller's value by the eight-argument constructor. e switches on it, and any value
     * outside 0 to 3 goes to the search branch.
     */
    val mode: Int
    /**
     * The meaning of first through seventh depends on the mode. first, for example, is the first
     * field's change handler in mode 0, the key handler in mode 1, the current-program state in
     * mode 2, the stream info in mode 3 and the query state in mode 4. e casts each field with no
     * check, so pairing a constructor with the wrong mode fails at the cast.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?

    constructor(
        keyHandler: b8.c_2,
        title: String?,
        message: String?,
        onButtonClick: b8.a_2,
        pinState: X,
        extraState: X,
        focusRequester: y_2,
    ) {
        // Fixes mode 1. title and message may be null: e then supplies a title from A.f_2.h and
        // leaves out the message row.
        this.mode = 1
        this.first = keyHandler
        this.second = title
        this.third = message
        this.fourth = onButtonClick
        this.fifth = pinState
        this.sixth = extraState
        this.seventh = focusRequester
    }

    /**
     * This is the only constructor that can set mode 2 or 3. Mode 3 reads the value of fourth and
     * seventh as Boolean to show or hide two animated parts. Mode 2 casts every slot except second
     * to X.
     */
    constructor(
        second: Any?,
        third: Any?,
        fifth: Any?,
        first: Any?,
        sixth: Any?,
        fourth: d1_2,
        seventh: d1_2,
        mode: Int,
    ) {
        // The parameters arrive in the order second, third, fifth, first, sixth, fourth, seventh,
        // mode, which is not field order. Callers must match this parameter order, not the slot
        // names of the other constructors.
        this.mode = mode
        this.second = second
        this.third = third
        this.fifth = fifth
        this.first = first
        this.sixth = sixth
        this.fourth = fourth
        this.seventh = seventh
    }

    constructor(
        firstFieldValue: String,
        onFirstFieldChange: b8.c_2,
        secondFieldValue: String,
        onSecondFieldChange: b8.c_2,
        errorMessage: String?,
        onSubmit: b8.a_2,
        context: Context,
    ) {
        // Each field's value and change handler sit in separate slots: second and first for the
        // first field, third and sixth for the second. The mode 0 branch of e reads them back from
        // exactly these slots.
        this.mode = 0
        this.second = firstFieldValue
        this.first = onFirstFieldChange
        this.third = secondFieldValue
        this.sixth = onSecondFieldChange
        this.fifth = errorMessage
        this.fourth = onSubmit
        this.seventh = context
    }

    constructor(
        viewModel: S_2,
        focusRequester: y_2,
        label: String?,
        queryState: X,
        selectionState: X,
        listState: X,
        countsState: X,
    ) {
        // Sets mode 4, which only the else branch of e handles. label may be null and is passed on
        // unchanged as the last String argument of x5.a_2.c.
        this.mode = 4
        this.third = viewModel
        this.fifth = focusRequester
        this.second = label
        this.first = queryState
        this.sixth = selectionState
        this.fourth = listState
        this.seventh = countsState
    }

    // Content of the player overlay panel: stream, video and audio details plus error and warning lists.
    private fun overlayPanelContent(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Skip rule shared by modes 0, 3 and 4: composer.S gets changed and 1, and whether changed
        // masked with 0x11 differs from 16. For changed = 16 the masked value is 16, so the second
        // argument is false; for changed = 17 it is 17, so it is true. When S returns false, only
        // composer.V runs.
        val composer = composerArg as q_2
        val changed = changedArg as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val companion = r0.m_2.b
            val panelModifier = v0_2.e(v0_2.i(companion, 0.0f, 420f, 1), 1.0f)
            val boxPolicy = C.q_2.d(r0.c_2.m, false)
            val compositeKey = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = r0.a_2.c(composer, panelModifier)
            val nodeFactory = R0.g_2.b
            // This node-opening sequence repeats for every layout below. f0 comes first, then k
            // with nodeFactory when composer.S is true or p0 otherwise, then measure policy, local
            // map, composite key, reuse step and modifier, in that order. Each opened node is
            // closed later by exactly one composer.p(true). Moving a closing call shifts every
            // node after it.
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = R0.g_2.f
            r_2.H(setMeasurePolicy, composer, boxPolicy)
            val setLocalMap = R0.g_2.e
            r_2.H(setLocalMap, composer, localMap)
            val setCompositeKey = R0.g_2.g
            r_2.y(composer, compositeKey, setCompositeKey)
            val applyReuse = R0.g_2.h
            r_2.D(composer, applyReuse)
            val setModifier = R0.g_2.d
            r_2.H(setModifier, composer, materialized)
            // boxScope is kept for the end of the method, where it aligns the two animated parts
            // inside this outer box.
            val boxScope = u_2.a
            val focusModifier = v_2.p(w0.d_2.k(v0_2.e(companion, 1.0f), second as y_2), false, null, 3)
            val scope = third as x_2
            // Both checks run on every pass, because or does not short-circuit. The handler B_2(4,
            // scope, scrollState) is rebuilt when either the scope or the scroll state reports a
            // change, or when the stored value still equals empty, so the handler always holds the
            // current pair.
            val scopeChanged = composer.h(scope)
            val scrollState = fifth as P0_2
            val anyChanged = scopeChanged or composer.f(scrollState)
            var keyHandler = composer.P()
            if (anyChanged || keyHandler == d0.l.a) {
                keyHandler = B_2(4, scope, scrollState)
                composer.m0(keyHandler)
            }
            val verticalPadding = 14f
            // The key handler and scrollState wrap the focus modifier first. verticalPadding then
            // goes in the second and fourth positions of C.c_2.z, with 0.0f in the first and
            // third.
            val columnModifier = C.c_2.z(
                v_2.t(J0.c_2.e(focusModifier, keyHandler as b8.c_2), scrollState, true),
                0.0f, verticalPadding, 0.0f, verticalPadding, 5
            )
            val sectionSpacing = C.i.g(10f)
            val start = r0.c_2.y
            val columnPolicy = w_2.a(sectionSpacing, start, composer, 6)
            val columnKey = java.lang.Long.hashCode(composer.T)
            val columnLocalMap = composer.l()
            val columnMaterialized = r0.a_2.c(composer, columnModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            r_2.H(setMeasurePolicy, composer, columnPolicy)
            r_2.H(setLocalMap, composer, columnLocalMap)
            x.g_2.e(columnKey, composer, setCompositeKey, composer, applyReuse)
            r_2.H(setModifier, composer, columnMaterialized)
            // The heading takes typography field n, resized with F5.l.t(11), in the accent color
            // with t_2.t; the errors heading further down uses the same color and weight.
            val heading = H1_2.G(2131755971, composer)
            val accent = h5.a_2.g
            val typographyLocal = g0_2.a
            val headingStyle = P_2.a((composer.j(typographyLocal) as f0_2).n, 0L, F5.l.t(11), null, null, 0L, 0L, null, null, 16777213)
            val bold = t_2.t
            e0_2.b(heading, null, accent, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 196992, 0, 65498)
            // first must hold an app.playback.B_2, and its fields feed both columns and the lists
            // below. The optional strings a, b and t are tested with j8.k_2.X0. The numbers s and
            // n are shown only when positive. The lists v and w are shown only when not empty.
            val info = first as app.playback.B_2
            // defaultLabel is read inside its own b0 and p(false) pair here, but it is shown only
            // later in the right column, as the value of the row at the audio settings.
            composer.b0(1641534970)
            val defaultLabel = H1_2.G(2131755941, composer)
            composer.p(false)
            // The outer row puts 20f of spacing between the two columns. Each column takes the
            // 0.48f factor and the same itemSpacing, so both share one layout.
            val rowModifier = v0_2.e(companion, 1.0f)
            val rowPolicy = p0_2.a(C.i.g(20f), r0.c_2.v, composer, 6)
            val rowKey = java.lang.Long.hashCode(composer.T)
            val rowLocalMap = composer.l()
            val rowMaterialized = r0.a_2.c(composer, rowModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            r_2.H(setMeasurePolicy, composer, rowPolicy)
            r_2.H(setLocalMap, composer, rowLocalMap)
            x.g_2.e(rowKey, composer, setCompositeKey, composer, applyReuse)
            r_2.H(setModifier, composer, rowMaterialized)
            val leftModifier = v0_2.e(companion, 0.48f)
            val itemSpacing = 3f
            val leftPolicy = w_2.a(C.i.g(itemSpacing), start, composer, 6)
            val leftKey = java.lang.Long.hashCode(composer.T)
            val leftLocalMap = composer.l()
            val leftMaterialized = r0.a_2.c(composer, leftModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            r_2.H(setMeasurePolicy, composer, leftPolicy)
            r_2.H(setLocalMap, composer, leftLocalMap)
            x.g_2.e(leftKey, composer, setCompositeKey, composer, applyReuse)
            r_2.H(setModifier, composer, leftMaterialized)
            // The first section title of the left column. The channel and source rows after it
            // appear only when j8.k_2.X0 returns false for their value.
            u5.b_2.B(H1_2.G(2131755966, composer), composer, 0)
            val channelName = info.a
            // Each optional row opens a group through composer.b0 in both branches, and both
            // branches share the composer.p(false) after the if. The skip branch reuses key
            // 1983304775 in every optional row of the left column. Removing a b0 call from either
            // branch unbalances the group count.
            if (!j8.k_2.X0(channelName)) {
                composer.b0(2026672690)
                u5.b_2.x(H1_2.G(2131755960, composer), channelName, 0, composer, 0, 4)
            } else {
                composer.b0(1983304775)
            }
            composer.p(false)
            val sourceName = info.b
            if (!j8.k_2.X0(sourceName)) {
                composer.b0(2026895053)
                u5.b_2.x(H1_2.G(2131755968, composer), sourceName, 0, composer, 0, 4)
            } else {
                composer.b0(1983304775)
            }
            composer.p(false)
            u5.b_2.B(H1_2.G(2131755964, composer), composer, 0)
            // c and d are shown through their name property. e, l_2, o and p are passed on as they
            // are, with no emptiness test.
            u5.b_2.x(H1_2.G(2131755936, composer), info.c.name, 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755975, composer), info.d.name, 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755931, composer), info.e, 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755970, composer), info.l_2, 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755969, composer), info.o, 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755952, composer), info.p, 0, composer, 0, 4)
            val optionalDetail = info.t
            if (!j8.k_2.X0(optionalDetail)) {
                composer.b0(2028170796)
                u5.b_2.x(H1_2.G(2131755933, composer), optionalDetail, 0, composer, 0, 4)
            } else {
                composer.b0(1983304775)
            }
            composer.p(false)
            // r is always shown through toString. s is shown only when above 0, so 0 retries hides
            // the row and 2 shows "2".
            u5.b_2.x(H1_2.G(2131755932, composer), info.r.toString(), 0, composer, 0, 4)
            val retryCount = info.s
            if (retryCount > 0) {
                composer.b0(2028528412)
                u5.b_2.x(H1_2.G(2131755943, composer), retryCount.toString(), 0, composer, 0, 4)
            } else {
                composer.b0(1983304775)
            }
            composer.p(false)
            // The video section reads the stats object from sixth, which must be an M_2. The stats
            // rows below mix M_2 values with info.m.
            u5.b_2.B(H1_2.G(2131755967, composer), composer, 0)
            val resolutionLabel = H1_2.G(2131755962, composer)
            val stats = sixth as M_2
            // q and r are joined with an x, so q = 1920 and r = 1080 give 1920x1080. No check
            // comes first, so zero values still print as 0x0.
            u5.b_2.x(resolutionLabel, "${stats.q}x${stats.r}", 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755974, composer), stats.a, 0, composer, 0, 4)
            // o is divided by 1000 before s_2.f adds the " kbps" suffix, so 2500000 becomes 2500.
            // If o is an integer type, the remainder is dropped: 999 gives 0.
            u5.b_2.x(H1_2.G(2131755973, composer), s_2.f(stats.o / 1000, " kbps"), 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755948, composer), stats.p.toString(), 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755976, composer), info.m.toString(), 0, composer, 0, 4)
            val loadTime = info.n
            // The row is shown only for a positive loadTime. 0 or a negative value hides it, and
            // 350 shows "350 ms".
            if (loadTime > 0L) {
                composer.b0(2029508353)
                u5.b_2.x(H1_2.G(2131755951, composer), "$loadTime ms", 0, composer, 0, 4)
            } else {
                composer.b0(1983304775)
            }
            composer.p(false)
            val timeToFirstFrame = stats.v
            if (timeToFirstFrame > 0L) {
                composer.b0(2029718564)
                // Unlike the other rows, this label is the fixed string "TTFF". The row appears
                // only when timeToFirstFrame is above 0.
                u5.b_2.x("TTFF", "$timeToFirstFrame ms", 0, composer, 6, 4)
            } else {
                composer.b0(1983304775)
            }
            composer.p(false)
            // Closes the left column. The right column that follows is built with the same factor,
            // spacing policy and opening sequence.
            composer.p(true)
            val rightModifier = v0_2.e(companion, 0.48f)
            val rightPolicy = w_2.a(C.i.g(itemSpacing), start, composer, 6)
            val rightKey = java.lang.Long.hashCode(composer.T)
            val rightLocalMap = composer.l()
            val rightMaterialized = r0.a_2.c(composer, rightModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            r_2.H(setMeasurePolicy, composer, rightPolicy)
            r_2.H(setLocalMap, composer, rightLocalMap)
            x.g_2.e(rightKey, composer, setCompositeKey, composer, applyReuse)
            r_2.H(setModifier, composer, rightMaterialized)
            // The audio section. Its rows draw from both stats.b and info fields f, i, g, h, j and
            // q.
            u5.b_2.B(H1_2.G(2131755963, composer), composer, 0)
            u5.b_2.x(H1_2.G(2131755934, composer), stats.b, 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755935, composer), info.f, 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755937, composer), info.i, 0, composer, 0, 4)
            val availabilityLabel = H1_2.G(2131755949, composer)
            val availability: String
            // When info.g is false the row reads "Unavailable". When g is true and h is null it
            // reads "Available". When g is true and h is set, for example "2.1", the three pieces
            // go to A.f_2.l, and the elvis fallback gives plain "Available" if that returns null.
            if (info.g) {
                val version = info.h
                if (version != null) {
                    availability = A.f_2.l("Available (", version, ")") ?: "Available"
                } else {
                    availability = "Available"
                }
            } else {
                availability = "Unavailable"
            }
            u5.b_2.x(availabilityLabel, availability, 0, composer, 0, 4)
            val modeLabel = H1_2.G(2131755946, composer)
            val audioMode = info.j
            u5.b_2.x(modeLabel, audioMode, 0, composer, 0, 4)
            u5.b_2.x(H1_2.G(2131755939, composer), defaultLabel, 0, composer, 0, 4)
            val delayLabel = H1_2.G(2131755938, composer)
            // Zero prints "0 ms" directly. A positive delay such as 40 goes to s_2.h with a "+"
            // prefix and the " ms" suffix. A negative delay such as -40 goes to s_2.f, so its sign
            // comes from the number itself.
            val delay = info.q
            u5.b_2.x(
                delayLabel,
                if (delay > 0) s_2.h("+", delay, " ms") else if (delay < 0) s_2.f(delay, " ms") else "0 ms",
                0, composer, 0, 4
            )
            // The comparison is an exact string match. Any mode other than "DEFAULT", including
            // "default" in lower case, adds the extra row, passed 3 and flags 384.
            if (audioMode != "DEFAULT") {
                composer.b0(1226995097)
                u5.b_2.x(H1_2.G(2131755944, composer), H1_2.G(2131755945, composer), 3, composer, 384, 0)
            } else {
                composer.b0(1178645296)
            }
            // Closes the optional-row group, then the right column, then the two-column row. Lines
            // after this go back into the scrolling column.
            composer.p(false)
            composer.p(true)
            composer.p(true)
            u5.b_2.B(H1_2.G(2131755965, composer), composer, 0)
            // The error row appears only when info.u is non-null. Its two branches use group keys
            // -645700659 and -645700658, which differ, so the branches never share a group.
            val lastError = info.u
            if (lastError == null) {
                composer.b0(-645700659)
            } else {
                composer.b0(-645700658)
                u5.b_2.x(H1_2.G(2131755950, composer), lastError, 3, composer, 384, 0)
            }
            composer.p(false)
            val errors = info.v
            // When info.v has entries, a heading is drawn, then one text per entry with passed 2,
            // 1 and flags 3120. Each entry is cast to String, so a non-String entry throws. An
            // empty list opens the -694576095 group and draws nothing.
            if (!errors.isEmpty()) {
                composer.b0(-645466112)
                e0_2.b(
                    H1_2.G(2131755961, composer), null, accent, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null,
                    P_2.a((composer.j(typographyLocal) as f0_2).o, 0L, F5.l.t(10), null, null, 0L, 0L, null, null, 16777213),
                    composer, 196992, 0, 65498
                )
                for (line in errors) {
                    e0_2.b(
                        line as String, null, h5.a_2.l, 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        P_2.a((composer.j(g0_2.a) as f0_2).o, 0L, F5.l.t(10), null, null, 0L, 0L, null, null, 16777213),
                        composer, 384, 3120, 55290
                    )
                }
            } else {
                composer.b0(-694576095)
            }
            composer.p(false)
            val warnings = info.w
            // Same layout as the errors list, but for info.w and under its own heading. Both empty
            // branches reuse key -694576095, each balanced by the p(false) that follows.
            if (!warnings.isEmpty()) {
                composer.b0(-644604250)
                val warningsHeading = H1_2.G(2131755972, composer)
                val warningsColor = h5.a_2.g
                val warningsStyle = P_2.a((composer.j(g0_2.a) as f0_2).o, 0L, F5.l.t(10), null, null, 0L, 0L, null, null, 16777213)
                e0_2.b(warningsHeading, null, warningsColor, 0L, t_2.t, 0L, null, 0L, 0, false, 0, 0, null, warningsStyle, composer, 196992, 0, 65498)
                for (line in warnings) {
                    e0_2.b(
                        line as String, null, h5.a_2.l, 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                        P_2.a((composer.j(g0_2.a) as f0_2).o, 0L, F5.l.t(10), null, null, 0L, 0L, null, null, 16777213),
                        composer, 384, 3120, 55290
                    )
                }
            } else {
                composer.b0(-694576095)
            }
            composer.p(false)
            // Closes the scrolling column. The two animated parts below are placed directly in the
            // outer box through boxScope.
            composer.p(true)
            // The Boolean values of fourth and seventh are read on every pass. Each one controls
            // its own t.u_2.c call with enter and exit values from J_2.b and J_2.c. They are
            // aligned with r0.c_2.n and r0.c_2.t respectively, and show u5.b_2.f and u5.b_2.g.
            val firstVisible = (fourth as d1_2).value as Boolean
            val firstEnter = J_2.b(null, 3)
            val firstExit = J_2.c(null, 3)
            t.u_2.c(firstVisible, boxScope.a(companion, r0.c_2.n), firstEnter, firstExit, null, u5.b_2.f, composer, 200064)
            val secondVisible = (seventh as d1_2).value as Boolean
            val secondEnter = J_2.b(null, 3)
            val secondExit = J_2.c(null, 3)
            t.u_2.c(secondVisible, boxScope.a(companion, r0.c_2.t), secondEnter, secondExit, null, u5.b_2.g, composer, 200064)
            // Closes the outer box opened at the top. The method then returns A_2.a, the same
            // value every branch of e returns.
            composer.p(true)
        } else {
            composer.V()
        }
        return A_2.a
    }

    /**
     * Only mode 1 reads p0, casting it to p_2. p1 is always cast to the composer. p2 holds the
     * changed flags, but mode 2 never reads it and has no skip check, so mode 2 emits content on
     * every call. Every path returns A_2.a.
     */
    override fun e(p0: Any?, p1: Any?, p2: Any?): Any? {
        val unit = A_2.a
        val empty = d0.l.a
        when (mode) {
            0 -> {
                // Form with two text fields, an optional error, a submit button and a clickable link.
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val companion = r0.m_2.b
                    // A full-width, scrollable base modifier gets 32f of padding in both
                    // positions. The column inside centers its children with 18f between them and
                    // flags 54.
                    val scrollModifier = v_2.t(v0_2.e(companion, 1.0f), v_2.s(composer), true)
                    val padding = 32f
                    val paddedModifier = C.c_2.w(scrollModifier, padding, padding)
                    val centered = r0.c_2.z
                    val columnPolicy = w_2.a(C.i.g(18f), centered, composer, 54)
                    val compositeKey = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, paddedModifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    r_2.H(R0.g_2.f, composer, columnPolicy)
                    r_2.H(R0.g_2.e, composer, localMap)
                    r_2.y(composer, compositeKey, R0.g_2.g)
                    r_2.D(composer, R0.g_2.h)
                    r_2.H(R0.g_2.d, composer, materialized)
                    // The heading's P_2 style is built directly from text color, size 38 and
                    // t_2.t. The subheading uses typography field j in the muted h5.a_2.l color.
                    val heading = H1_2.G(2131757006, composer)
                    val headingSize = F5.l.t(38)
                    val bold = t_2.t
                    val textColor = h5.a_2.k
                    val headingStyle = P_2(textColor, headingSize, bold, null, 0L, 0, 0L, 16777208)
                    O1_2.a(heading, null, 0L, 0L, null, 0L, n1.k_2(3), 0L, 0, false, 0, 0, headingStyle, composer, 0, 0, 65022)
                    val subheading = H1_2.G(2131757020, composer)
                    val typographyLocal = g0_2.a
                    val subheadingStyle = (composer.j(typographyLocal) as f0_2).j
                    O1_2.a(subheading, null, h5.a_2.l, 0L, null, 0L, n1.k_2(3), 0L, 0, false, 0, 0, subheadingStyle, composer, 0, 0, 65018)
                    val firstFieldSize = F5.l.t(18)
                    val firstFieldStyle = P_2(textColor, firstFieldSize, null, null, 0L, 0, 0L, 16777212)
                    // The two fields differ only in their value and handler slots, a_2.a versus
                    // a_2.b, and the third keyboard argument, 6 versus 7. Colors, shape, size and
                    // style are built the same way for both.
                    val firstKeyboard = U_2(0, 1, 6, 112)
                    val accent = h5.a_2.g
                    val surfaceColor = h5.a_2.s
                    val mutedColor = h5.a_2.m
                    val firstFieldColors = a0.e0_2.c(
                        textColor, textColor, 0L, 0L, 0L, accent, accent, surfaceColor,
                        0L, 0L, 0L, 0L, 0L, mutedColor, mutedColor, composer, 1744824060
                    )
                    val cornerRadius = 14f
                    val firstFieldShape = J.f_2.a(cornerRadius)
                    val firstFieldModifier = v0_2.e(companion, 1.0f)
                    // second must be a String and first a b8.c_2, or the cast fails. The field
                    // shows second and passes each change to first, so the caller must write the
                    // new value back for the field to update.
                    l0_2.a(
                        second as String, first as b8.c_2, firstFieldModifier, false, false, firstFieldStyle, null, a_2.a, null, false, null,
                        firstKeyboard, null, true, 0, 0, firstFieldShape, firstFieldColors, composer, 12583296, 12779520, 1933144
                    )
                    val secondFieldSize = F5.l.t(18)
                    val secondFieldStyle = P_2(textColor, secondFieldSize, null, null, 0L, 0, 0L, 16777212)
                    val secondKeyboard = U_2(0, 1, 7, 112)
                    val secondFieldColors = a0.e0_2.c(
                        textColor, textColor, 0L, 0L, 0L, accent, accent, surfaceColor,
                        0L, 0L, 0L, 0L, 0L, mutedColor, mutedColor, composer, 1744824060
                    )
                    val secondFieldShape = J.f_2.a(cornerRadius)
                    val secondFieldModifier = v0_2.e(companion, 1.0f)
                    l0_2.a(
                        third as String, sixth as b8.c_2, secondFieldModifier, false, false, secondFieldStyle, null, a_2.b, null, false, null,
                        secondKeyboard, null, true, 0, 0, secondFieldShape, secondFieldColors, composer, 12583296, 12779520, 1933144
                    )
                    // The error text is shown only when fifth is non-null. Both branches open a
                    // group with their own key and close it with the shared p(false).
                    val error = fifth as String?
                    if (error != null) {
                        composer.b0(-1142863798)
                        val errorColor = h5.a_2.o
                        val errorStyle = (composer.j(typographyLocal) as f0_2).k
                        O1_2.a(error, v0_2.e(companion, 1.0f), errorColor, 0L, null, 0L, n1.k_2(3), 0L, 0, false, 0, 0, errorStyle, composer, 48, 0, 65016)
                    } else {
                        composer.b0(-1160482183)
                    }
                    composer.p(false)
                    val buttonModifier = v0_2.e(companion, 1.0f)
                    // The full-width button takes h5.a_2.i and y0.q_2.c as colors. Its click goes
                    // straight to the handler in fourth, with no remembered wrapper.
                    val buttonColors = d4.f_2.b(h5.a_2.i, y0.q_2.c, 0L, 0L, 0L, 0L, composer, 252)
                    R6.a_2.e(fourth as b8.a_2, buttonModifier, false, null, null, null, buttonColors, null, null, a_2.c, composer, 48, 892)
                    val linkText = H1_2.G(2131757025, composer)
                    val linkStyle = P_2.a((composer.j(typographyLocal) as f0_2).k, 0L, 0L, null, null, 0L, 0L, null, null, 16773119)
                    val linkModifier = v0_2.e(companion, 1.0f)
                    val context = seventh as Context
                    // The link's click action f_2(context, 0) is rebuilt when the Context changes
                    // or when the stored value still equals empty. A new Context therefore never
                    // leaves the link holding an old one.
                    val contextChanged = composer.h(context)
                    var onLinkClick = composer.P()
                    if (contextChanged || onLinkClick == empty) {
                        onLinkClick = f_2(context, 0)
                        composer.m0(onLinkClick)
                    }
                    // v_2.m makes the full-width modifier respond to onLinkClick, and C.c_2.x then
                    // adds 6f in its second position. The link text is drawn in the accent color.
                    O1_2.a(
                        linkText, C.c_2.x(v_2.m(15, onLinkClick as b8.a_2, null, linkModifier, false), 0.0f, 6f, 1), accent,
                        0L, null, 0L, n1.k_2(3), 0L, 0, false, 0, 0, linkStyle, composer, 0, 0, 65016
                    )
                    // A 2f spacer separates the link from the muted footer line. The footer is the
                    // last child before the column closes.
                    C.c_2.g(composer, v0_2.g(companion, 2f))
                    val footer = H1_2.G(2131757013, composer)
                    val footerStyle = (composer.j(typographyLocal) as f0_2).l_2
                    O1_2.a(footer, v0_2.e(companion, 1.0f), mutedColor, 0L, null, 0L, n1.k_2(3), 0L, 0, false, 0, 0, footerStyle, composer, 48, 0, 65016)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
            1 -> {
                // PIN entry panel: title, four indicator dots, optional message, keypad and an action button.
                val resolvedModifier = p0 as p_2
                val composer = p1 as q_2
                var changed = p2 as Int
                // When bits 6 of changed are clear, 4 is added if composer.f reports the modifier
                // changed and 2 otherwise. With changed = 0 and no change this gives 2, and 2
                // masked with 0x13 is not 18, so content is drawn. With changed = 16 it gives 18,
                // which matches, so the second argument is false.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(resolvedModifier)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // The key handler from first is attached to the incoming modifier before the
                    // background is applied. Key events are therefore bound to the whole panel,
                    // not to one child.
                    val keyModifier = J0.c_2.e(resolvedModifier, first as b8.c_2)
                    val panelColor = D5.a_2.g
                    val cornerRadius = 16f
                    val backgroundModifier = v_2.g(keyModifier, panelColor, J.f_2.a(cornerRadius))
                    val borderWidth = 1f
                    val baseColor = y0.q_2.c
                    // The panel has a panelColor background with radius 16f, a 1f border in
                    // baseColor at 0.1f and 24f passed to C.c_2.v. The same radius later sets the
                    // spacing between the dots.
                    val panelModifier = C.c_2.v(v_2.j(backgroundModifier, borderWidth, y0.q_2.b(0.1f, baseColor), J.f_2.a(cornerRadius)), 24f)
                    val boxPolicy = C.q_2.d(r0.c_2.q, false)
                    val compositeKey = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, panelModifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    r_2.H(setMeasurePolicy, composer, boxPolicy)
                    val setLocalMap = R0.g_2.e
                    r_2.H(setLocalMap, composer, localMap)
                    val setCompositeKey = R0.g_2.g
                    r_2.y(composer, compositeKey, setCompositeKey)
                    val applyReuse = R0.g_2.h
                    r_2.D(composer, applyReuse)
                    val setModifier = R0.g_2.d
                    r_2.H(setModifier, composer, materialized)
                    val centered = r0.c_2.z
                    val dotSize = 20f
                    val columnSpacing = C.i.g(dotSize)
                    val companion = r0.m_2.b
                    val columnPolicy = w_2.a(columnSpacing, centered, composer, 54)
                    val columnKey = java.lang.Long.hashCode(composer.T)
                    val columnLocalMap = composer.l()
                    val columnMaterialized = r0.a_2.c(composer, companion)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    r_2.H(setMeasurePolicy, composer, columnPolicy)
                    r_2.H(setLocalMap, composer, columnLocalMap)
                    x.g_2.e(columnKey, composer, setCompositeKey, composer, applyReuse)
                    r_2.H(setModifier, composer, columnMaterialized)
                    // A null title is replaced by the result of A.f_2.h, which also gets a group
                    // key. A supplied title opens and closes an empty group instead, so both
                    // branches leave the same number of open groups.
                    var title = second as String?
                    if (title == null) {
                        title = A.f_2.h(composer, 1174424539, 2131755881, composer, false)
                    } else {
                        composer.b0(1174424260)
                        composer.p(false)
                    }
                    e0_2.b(title, null, baseColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.j(g0_2.a) as f0_2).g, composer, 384, 0, 65530)
                    val dotsPolicy = p0_2.a(C.i.g(cornerRadius), r0.c_2.w, composer, 54)
                    val dotsKey = java.lang.Long.hashCode(composer.T)
                    val dotsLocalMap = composer.l()
                    val dotsMaterialized = r0.a_2.c(composer, companion)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    r_2.H(setMeasurePolicy, composer, dotsPolicy)
                    r_2.H(setLocalMap, composer, dotsLocalMap)
                    x.g_2.e(dotsKey, composer, setCompositeKey, composer, applyReuse)
                    r_2.H(setModifier, composer, dotsMaterialized)
                    composer.b0(-441688646)
                    val pinState = fifth as X
                    var dotIndex = 0
                    // One dot per PIN digit, filled for digits already entered.
                    while (dotIndex < 4) {
                        // A dot is filled when its index is below the PIN length. For "12", dots 0
                        // and 1 are filled and dots 2 and 3 are not. A PIN of four or more
                        // characters fills all four dots, and any extra length is not shown.
                        val filled = dotIndex < (pinState.value as String).length
                        val dotModifier = v0_2.m(companion, dotSize)
                        val circle = J.f_2.a
                        C.q_2.a(
                            v_2.j(
                                v_2.g(v0.f_2.a(dotModifier, circle), if (filled) D5.a_2.a else y0.q_2.b(0.1f, y0.q_2.c), y0.x_2.b),
                                borderWidth,
                                if (filled) D5.a_2.a else y0.q_2.b(0.3f, y0.q_2.c),
                                circle
                            ),
                            composer, 0
                        )
                        dotIndex++
                    }
                    composer.p(false)
                    composer.p(true)
                    val message = third as String?
                    if (message != null) {
                        composer.b0(2048439391)
                        val messageStyle = (composer.j(g0_2.a) as f0_2).k
                        e0_2.b(message, null, D5.a_2.t, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 384, 0, 65530)
                    } else {
                        composer.b0(2043878640)
                    }
                    composer.p(false)
                    // There are twelve labels: the digits, an empty string and a final symbol.
                    // Their order sets where each appears once o_2.C0 groups them with 3.
                    val keys = t5.p0_2.L(*arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232b"))
                    var onKey = composer.P()
                    val extraState = sixth as X
                    // No change check comes before this. The handler built from the first
                    // extraState and pinState is kept on every later pass, even if different X
                    // objects are stored in fifth and sixth.
                    if (onKey == empty) {
                        onKey = C.g0_2(27, extraState, pinState)
                        composer.m0(onKey)
                    }
                    val keyHandler = onKey as b8.c_2
                    val rowSpacing = 8f
                    val gridPolicy = w_2.a(C.i.g(rowSpacing), r0.c_2.y, composer, 6)
                    val gridKey = java.lang.Long.hashCode(composer.T)
                    val gridLocalMap = composer.l()
                    val gridMaterialized = r0.a_2.c(composer, companion)
                    composer.f0()
                    if (composer.S) {
                        composer.k(R0.g_2.b)
                    } else {
                        composer.p0()
                    }
                    r_2.H(R0.g_2.f, composer, gridPolicy)
                    r_2.H(R0.g_2.e, composer, gridLocalMap)
                    r_2.y(composer, gridKey, R0.g_2.g)
                    r_2.D(composer, R0.g_2.h)
                    r_2.H(R0.g_2.d, composer, gridMaterialized)
                    composer.b0(-1066203208)
                    // Each element of rows is cast to List and iterated as Strings. Every label
                    // opens a cell node, given weight 1.0f through d0_2, inside its row.
                    val rows = o_2.C0(keys, 3)
                    val rowCount = rows.size
                    var rowIndex = 0
                    while (rowIndex < rowCount) {
                        val row = rows[rowIndex]
                        rowIndex++
                        val rowKeys = row as List<*>
                        val keySpacing = C.i.g(rowSpacing)
                        val rowModifier = v0_2.e(companion, 1.0f)
                        val rowPolicy = p0_2.a(keySpacing, r0.c_2.v, composer, 6)
                        val rowKey = java.lang.Long.hashCode(composer.T)
                        val rowLocalMap = composer.l()
                        val rowMaterialized = r0.a_2.c(composer, rowModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.k(R0.g_2.b)
                        } else {
                            composer.p0()
                        }
                        r_2.H(R0.g_2.f, composer, rowPolicy)
                        r_2.H(R0.g_2.e, composer, rowLocalMap)
                        r_2.y(composer, rowKey, R0.g_2.g)
                        r_2.D(composer, R0.g_2.h)
                        r_2.H(R0.g_2.d, composer, rowMaterialized)
                        composer.b0(832672602)
                        @Suppress("UNCHECKED_CAST")
                        for (key in rowKeys as Iterable<String>) {
                            val isFirstKey = key == "1"
                            if (!(1.0f > 0.0)) {
                                D.a_2.a("invalid weight; must be greater than zero")
                            }
                            val weightModifier = d0_2(1.0f, true)
                            val cellPolicy = C.q_2.d(r0.c_2.m, false)
                            val cellKey = java.lang.Long.hashCode(composer.T)
                            val cellLocalMap = composer.l()
                            val cellMaterialized = r0.a_2.c(composer, weightModifier)
                            composer.f0()
                            if (composer.S) {
                                composer.k(R0.g_2.b)
                            } else {
                                composer.p0()
                            }
                            r_2.H(R0.g_2.f, composer, cellPolicy)
                            r_2.H(R0.g_2.e, composer, cellLocalMap)
                            r_2.y(composer, cellKey, R0.g_2.g)
                            r_2.D(composer, R0.g_2.h)
                            r_2.H(R0.g_2.d, composer, cellMaterialized)
                            // An empty key leaves a blank cell in the grid.
                            if (key.length == 0) {
                                composer.b0(254011397)
                                C.c_2.g(composer, v0_2.g(v0_2.e(companion, 1.0f), 48f))
                                composer.p(false)
                            } else {
                                composer.b0(254199567)
                                // There are two actions per key, f5.O_2 with 0 and with 1, both
                                // rebuilt when the label changes. The 0 action is the button's
                                // click. The 1 action is passed to F_2.v as its fifth argument.
                                val keyChanged = composer.f(key)
                                var keyAction = composer.P()
                                if (keyChanged || keyAction == empty) {
                                    keyAction = f5.O_2(keyHandler, key, 0)
                                    composer.m0(keyAction)
                                }
                                val clickAction = keyAction as b8.a_2
                                // Only the "1" key's modifier is combined with the y_2 in seventh
                                // through w0.d_2.k. Every other key gets the plain companion
                                // modifier.
                                val baseCellModifier = v0_2.e(companion, 1.0f).d(if (isFirstKey) w0.d_2.k(companion, seventh as y_2) else companion)
                                val altKeyChanged = composer.f(key)
                                var altKeyAction = composer.P()
                                if (altKeyChanged || altKeyAction == empty) {
                                    altKeyAction = f5.O_2(keyHandler, key, 1)
                                    composer.m0(altKeyAction)
                                }
                                val cellModifier = F_2.v(baseCellModifier, false, null, null, altKeyAction as b8.a_2, 7)
                                val keyColor = y0.q_2.c
                                // The button's content is l0.h_2.d with key 2083330713, wrapping
                                // f5.r_2(key, 1). The colors are white-based alpha variants, with
                                // the pressed-state accent taken from D5.a_2.a at 0.35f.
                                d4.M_2.a(
                                    clickAction, cellModifier, false, null, null, null,
                                    d4.f_2.b(y0.q_2.b(0.08f, keyColor), keyColor, y0.q_2.b(0.35f, D5.a_2.a), keyColor, 0L, 0L, composer, 240),
                                    null, null, l0.h_2.d(2083330713, f5.r_2(key, 1), composer), composer, 0, 384, 3964
                                )
                                composer.p(false)
                            }
                            composer.p(true)
                        }
                        // Closes each key's group, then the row. After the loop, the two calls at
                        // 737 close the grid's group and the grid column.
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                    val onButtonClick = fourth as b8.a_2
                    val buttonChanged = composer.f(onButtonClick)
                    var buttonAction = composer.P()
                    // The action combines onButtonClick with extraState and is rebuilt only when
                    // onButtonClick changes. A new extraState alone leaves the old action in
                    // place.
                    if (buttonChanged || buttonAction == empty) {
                        buttonAction = f5.c_2(onButtonClick, extraState, 16)
                        composer.m0(buttonAction)
                    }
                    val buttonClick = buttonAction as b8.a_2
                    val buttonModifier = F_2.v(companion, false, null, null, buttonClick, 7)
                    val containerColor = y0.q_2.f
                    val contentColor = y0.q_2.c
                    val buttonColors = d4.f_2.b(containerColor, y0.q_2.b(0.7f, contentColor), y0.q_2.b(0.12f, contentColor), contentColor, 0L, 0L, composer, 240)
                    val buttonBorder = d4.f_2.a(null, d4.c_2(v_2.a(h5.k_2.a, D5.a_2.v), null, 6), composer, 29)
                    // The same action goes to both the F_2.v modifier and the button's click.
                    // d4.f_2.d(29, 1.06f) and the D5.a_2.v border come from the shown calls only.
                    // The two closing calls after it end the column and the box.
                    d4.M_2.a(buttonClick, buttonModifier, false, d4.f_2.d(29, 1.06f), null, null, buttonColors, buttonBorder, null, f5.y_2.l_2, composer, 0, 384, 3436)
                    composer.p(true)
                    composer.p(true)
                    return unit
                }
                composer.V()
                return unit
            }
            2 -> {
                // Live channel overlay of the player.
                val composer = p1 as q_2
                // The state values are read directly on each call. channel, the two programs and
                // programs may be null, while fifth must hold a Number, which is converted with
                // toInt, so 3.0 gives 3.
                val channel = (third as X).value as Channel?
                val channelIndex = ((fifth as X).value as Number).toInt()
                val currentProgram = (first as X).value as Program?
                val nextProgram = (sixth as X).value as Program?
                val programs = (fourth as X).value as List<*>?
                val viewModel = second as K2_2
                // All three handlers are rebuilt only when the view model changes. stateAction
                // also captures seventh, so a new X there alone is not picked up.
                val firstChanged = composer.h(viewModel)
                var firstAction = composer.P()
                if (firstChanged || firstAction == empty) {
                    firstAction = t5.d1_2(viewModel, 11)
                    composer.m0(firstAction)
                }
                val overlayAction = firstAction as b8.a_2
                val secondChanged = composer.h(viewModel)
                var secondAction = composer.P()
                if (secondChanged || secondAction == empty) {
                    secondAction = g1_2(viewModel, seventh as X, 2)
                    composer.m0(secondAction)
                }
                val stateAction = secondAction as b8.a_2
                val interactionChanged = composer.h(viewModel)
                var onInteraction = composer.P()
                if (interactionChanged || onInteraction == empty) {
                    // The reference names onLiveOverlayInteraction on the view model's b0_2 class.
                    // Renaming that method without updating these strings leaves the descriptor
                    // out of step.
                    onInteraction = F0_2(
                        0, viewModel, b0_2::class.java, "onLiveOverlayInteraction",
                        "onLiveOverlayInteraction(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V", 1, 29
                    )
                    composer.m0(onInteraction)
                }
                // All values and the three handlers go to u5.b_2.k with null in the seventh
                // position. Mode 2 opens no nodes of its own, so no closing calls follow.
                u5.b_2.k(channel, channelIndex, currentProgram, nextProgram, programs, overlayAction, null, stateAction, onInteraction as b8.a_2, composer, 0)
                return unit
            }
            3 -> return overlayPanelContent(p0, p1, p2)
            else -> {
                // Search header item.
                val composer = p1 as q_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val query = (first as X).value as String?
                    val selection = (sixth as X).value as app.brarevel.search.B_2?
                    val results = (fourth as X).value as List<*>?
                    val counts = (seventh as X).value as C_2
                    // The total is the sum of the three list sizes in counts. For sizes 3, 2 and 5
                    // the partial total is 5 and the total is 10.
                    val firstCount = counts.a.size
                    val partialTotal = counts.b.size + firstCount
                    val total = counts.c.size + partialTotal
                    val viewModel = third as S_2
                    // Every handler here is rebuilt only when the view model changes or when its
                    // stored value equals empty. The two method references carry name and
                    // signature strings that must match the members of S_2.
                    val queryChanged = composer.h(viewModel)
                    var onQueryChange = composer.P()
                    if (queryChanged || onQueryChange == empty) {
                        val reference = w5.O_2(1, viewModel, S_2::class.java, "onQueryChange", "onQueryChange(Ljava/lang/String;)V", 0, 3)
                        composer.m0(reference)
                        onQueryChange = reference
                    }
                    val queryHandler = onQueryChange as b8.c_2
                    val searchChanged = composer.h(viewModel)
                    var searchAction = composer.P()
                    if (searchChanged || searchAction == empty) {
                        searchAction = T.y_2(25, viewModel)
                        composer.m0(searchAction)
                    }
                    val searchHandler = searchAction as b8.a_2
                    val tabChanged = composer.h(viewModel)
                    var onTabSelected = composer.P()
                    if (tabChanged || onTabSelected == empty) {
                        val reference = w5.O_2(
                            1, viewModel, S_2::class.java, "onTabSelected",
                            "onTabSelected(Lapp/brarevel/iptv/ui/screens/search/SearchTab;)V", 0, 4
                        )
                        composer.m0(reference)
                        onTabSelected = reference
                    }
                    val tabHandler = onTabSelected as b8.c_2
                    val resultChanged = composer.h(viewModel)
                    var resultAction = composer.P()
                    if (resultChanged || resultAction == empty) {
                        resultAction = app.brarevel.data.remote.jellyfin.k_2(27, viewModel)
                        composer.m0(resultAction)
                    }
                    val resultHandler = resultAction as b8.c_2
                    val clearChanged = composer.h(viewModel)
                    var onClearRecent = composer.P()
                    if (clearChanged || onClearRecent == empty) {
                        val reference = A1_2(0, viewModel, S_2::class.java, "clearRecentQueries", "clearRecentQueries()V", 0, 22)
                        composer.m0(reference)
                        onClearRecent = reference
                    }
                    // query, selection and results may each be null and are passed on unchanged.
                    // fifth must be a y_2 and second a nullable String. The final flag 805306368
                    // is passed as it is.
                    x5.a_2.c(
                        query, selection, results, total, queryHandler, searchHandler, tabHandler, resultHandler,
                        onClearRecent as b8.a_2, fifth as y_2, second as String?, composer, 805306368
                    )
                } else {
                    // Reached when the skip test at the top of this branch fails. No handlers are
                    // read or rebuilt on that pass.
                    composer.V()
                }
                return unit
            }
        }
    }
}
