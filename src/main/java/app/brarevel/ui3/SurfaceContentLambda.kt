package app.brarevel.ui3

import app.playback.f3_2

class SurfaceContentLambda(
    val rowSpacing: Float,
    val controlValue1: Float,
    val controlFlag1: Boolean,
    val controlFlag2: Boolean,
    val controlAction1: b8.a_2<M7.A_2>,
    val controlValue2: Float,
    val seekBarFocus: w0.y_2,
    val controlValue3: Float,
    val controlsFocus: w0.y_2,
    val title: String,
    val controlAction2: b8.a_2<M7.A_2>,
    val controlAction3: b8.a_2<M7.A_2>,
    val controlFlag3: Boolean,
    val controlValue4: Float,
    val overlayState: f3_2,
    val controlValue5: Float,
    val subtitle: String,
    val duration: Long,
    val position: Long,
    val seekState1: d0.X<*>,
    val seekFraction: d0.X<*>,
    val seekState2: d0.X<*>,
    val seekState3: d0.X<*>,
    val isSeeking: d0.X<*>
) : b8.f_2<Any?, Any?, Any?, Any?> {

    override fun e(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as C.t_2
        val composer = p2 as d0.q_2
        val flags = p3 as Int
        // Bits 0x11 equal to 16 means the caller allows skipping; then the body is not recomposed.
        val isSkipping = (flags and 17) == 16
        if (composer.S(flags and 1, !isSkipping)) {
            val modifier = r0.m_2.b
            val paddingModifier = C.v0_2.e(modifier, 1.0f)
            val padding = 12f
            val boxModifier = C.c_2.w(paddingModifier, padding, 10f)

            val topStart = r0.c_2.w
            val colPolicy = C.p0_2.a(C.i.g(rowSpacing), topStart, composer, 48)

            val hash = java.lang.Long.hashCode(composer.T)
            val locals = composer.l()
            val materializedMod = r0.a_2.c(composer, boxModifier)

            val constructor = R0.g_2.b
            // Emit-or-reuse of the row node; the setters that follow must come before any child
            // content.
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }

            val setMeasurePolicy = R0.g_2.f
            d0.r_2.H(setMeasurePolicy, composer, colPolicy)
            val setLocals = R0.g_2.e
            d0.r_2.H(setLocals, composer, locals)
            val setHash = R0.g_2.g
            d0.r_2.y(composer, hash, setHash)
            val applyHash = R0.g_2.h
            d0.r_2.D(composer, applyHash)
            val setModifier = R0.g_2.d
            d0.r_2.H(setModifier, composer, materializedMod)

            // Create the shape
            val shape = J.f_2.a(999)

            val baseColor = y0.q_2.b
            val fadedColor = y0.q_2.b(0.24f, baseColor)
            val styleValue = d4.K_2.a(6, 2, fadedColor, composer)

            d4.M_2.f(
                null,
                shape,
                styleValue,
                null,
                l0.h_2.d(
                    -761373038,
                    SurfaceContentInner(
                        controlValue1,
                        controlFlag1,
                        controlFlag2,
                        controlAction1,
                        controlValue2,
                        seekBarFocus,
                        controlValue3,
                        controlsFocus,
                        title,
                        controlAction2,
                        controlAction3,
                        controlFlag3,
                        controlValue4
                    ),
                    composer
                ),
                composer,
                51
            )

            // The column takes all width left after the pill control.
            val weightModifier = C.s0_2.a(1.0f)
            val column = C.w_2.a(C.i.g(8f), r0.c_2.y, composer, 6)
            val hash1 = java.lang.Long.hashCode(composer.T)
            val locals1 = composer.l()
            val columnModifier = r0.a_2.c(composer, weightModifier)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, column)
            d0.r_2.H(setLocals, composer, locals1)
            // Applies the composite hash and its side effect for this nested node, the same two
            // steps spelled out for the outer row.
            x.g_2.e(hash1, composer, setHash, composer, applyHash)
            d0.r_2.H(setModifier, composer, columnModifier)
            val visible = overlayState.a
            // The overlay part appears and disappears with overlayState.a, animated by t.u_2.b.
            t.u_2.b(
                visible,
                null,
                null,
                null,
                null,
                l0.h_2.d(
                    -1421466853,
                    SurfaceVisibilityContent(overlayState, controlFlag1, controlFlag2, controlValue5),
                    composer
                ),
                composer,
                1572870
            )

            // Title and subtitle row
            val rowModifier = C.v0_2.e(modifier, 1.0f)
            val textRow = C.p0_2.a(C.i.e, topStart, composer, 54)
            val hash2 = java.lang.Long.hashCode(composer.T)
            val locals2 = composer.l()
            val textRowModifier = r0.a_2.c(composer, rowModifier)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, textRow)
            d0.r_2.H(setLocals, composer, locals2)
            x.g_2.e(hash2, composer, setHash, composer, applyHash)
            d0.r_2.H(setModifier, composer, textRowModifier)
            val typography = d4.g0_2.a
            val titleStyle = (composer.j(typography) as d4.f0_2).m
            val white = y0.q_2.c
            d4.e0_2.b(
                title, null, y0.q_2.b(0.78f, white), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 384, 0, 65530
            )
            val subtitleStyle = (composer.j(typography) as d4.f0_2).n
            val subtitleColor = y0.q_2.b(0.58f, white)
            d4.e0_2.b(
                subtitle, null, subtitleColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle,
                composer, 384, 3120, 55290
            )
            // Closes the title row; the time row is a sibling inside the same weighted column.
            composer.p(true)

            // Elapsed time, seek bar and total time row
            val timeRow = C.p0_2.a(C.i.a, topStart, composer, 48)
            val hash3 = java.lang.Long.hashCode(composer.T)
            val locals3 = composer.l()
            val timeRowModifier = r0.a_2.c(composer, modifier)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, timeRow)
            d0.r_2.H(setLocals, composer, locals3)
            x.g_2.e(hash3, composer, setHash, composer, applyHash)
            d0.r_2.H(setModifier, composer, timeRowModifier)
            val seeking = isSeeking.value as Boolean
            // While seeking, the elapsed time follows the seek bar position
            d4.e0_2.b(
                ProgramOverlayKt.formatTime(
                    if (seeking && duration > 0L) ((seekFraction.value as Number).toFloat() * duration).toLong()
                    else position
                ),
                null, white, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.j(typography) as d4.f0_2).n, composer, 384, 0, 65530
            )
            val sliderValue = (seekFraction.value as Number).toFloat()
            val sliderModifier = C.c_2.x(C.s0_2.a(1.0f), padding, 0.0f, 2)
            val focusChanged = composer.f(seekBarFocus)
            var focusLambda = composer.P()
            val empty = d0.l.a
            if (focusChanged || focusLambda == empty) {
                focusLambda = FocusChangeLambda(seekBarFocus, 4)
                composer.m0(focusLambda)
            }
            val focusedModifier = w0.d_2.i(sliderModifier, focusLambda as b8.c_2<*, *>)
            val titleChanged = composer.f(title)
            var semantics = composer.P()
            if (titleChanged || semantics == empty) {
                semantics = W4.l(title, 21)
                composer.m0(semantics)
            }
            val semanticModifier = Z0.n_2.a(focusedModifier, false, semantics as b8.c_2<*, *>)
            // The slider is disabled with unknown or zero duration, since a fraction cannot map to
            // a time then.
            val enabled = duration > 0L
            val sliderColors = a0.P0_2.c(0L, D5.a_2.a, y0.q_2.b(0.2f, white), composer, 1013)
            // Both handlers are rebuilt when any captured state or duration changes; a stale
            // duration would map fractions to wrong positions.
            val valueChanged = composer.f(seekState1) or composer.f(seekFraction) or composer.e(duration)
            val anyValueChanged = valueChanged or composer.f(seekState2)
            var onValueChange = composer.P()
            if (anyValueChanged || onValueChange == empty) {
                val handler = SeekValueChange(duration, isSeeking, seekState1, seekFraction, seekState2)
                composer.m0(handler)
                onValueChange = handler
            }
            val valueChange = onValueChange as b8.c_2<*, *>
            val finishChanged = composer.e(duration) or composer.f(seekState3) or composer.f(seekFraction) or
                composer.f(seekState1) or composer.f(seekState2)
            var onFinished = composer.P()
            if (finishChanged || onFinished == empty) {
                val handler = SeekActionLambda(duration, seekState3, seekFraction, isSeeking, seekState1, seekState2, 0)
                composer.m0(handler)
                onFinished = handler
            }
            a0.d1_2.b(
                sliderValue,
                valueChange,
                semanticModifier,
                enabled,
                null,
                onFinished as b8.a_2<*>,
                sliderColors,
                null,
                composer,
                0
            )
            d4.e0_2.b(
                ProgramOverlayKt.formatTime(duration), null, white, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.j(typography) as d4.f0_2).n, composer, 384, 0, 65530
            )
            // Closes the time row, the column and the outer row in one call; the three nodes must
            // stay in that nesting.
            c5.s_2.v(composer, true, true, true)
        } else {
            composer.V()
        }
        return M7.A_2.a
    }
}
