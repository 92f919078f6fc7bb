package app.channel.ui

/**
 * Kind 0 draws the search panel contents. Any other kind wraps kind 0 in a rounded surface using
 * the modifier passed in.
 */
class GuideSurfaceContent(
    val focusRequester: w0.y_2,
    val titleState: d0.X,
    val controller: S0.O0_2,
    val onSubmit: (Any?) -> Any?,
    val label: String?,
    val secondaryState: d0.X,
    val onAction: () -> Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = p2 as d0.q_2
                val c3 = p3 as Int
                if (composer.S(c3 and 1, (c3 and 17) != 16)) {
                    val modifier = r0.m_2.b
                    val accent = D5.a_2.a
                    val transparent = y0.q_2.f
                    // Vertical gradient from 8% accent to transparent, used as the panel
                    // background.
                    val colors = arrayOf(
                        y0.q_2(y0.q_2.b(0.08f, accent)),
                        y0.q_2(transparent)
                    )
                    val backgroundBrush = t7.g_2.x(t5.p0_2.L(colors))
                    val background = C.c_2.v(w.v_2.f(modifier, backgroundBrush, null, 6), 28f)
                    val column = C.w_2.a(C.i.g(16f), r0.c_2.y, composer, 6)
                    val hsh5 = java.lang.Long.hashCode(composer.T)
                    val hsh4 = composer.l()
                    val composed2 = r0.a_2.c(composer, background)
                    val constructor = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, column)
                    val setLocalMap = R0.g_2.e
                    d0.r_2.H(setLocalMap, composer, hsh4)
                    val setCompositeKeyHash = R0.g_2.g
                    d0.r_2.y(composer, hsh5, setCompositeKeyHash)
                    val applyHash = R0.g_2.h
                    d0.r_2.D(composer, applyHash)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, composed2)
                    val eyebrow = app.playback.H1_2.G(2131755161, composer)
                    val typographyLocal = d4.g0_2.a
                    val eyebrowStyle = (composer.j(typographyLocal) as d4.f0_2).e
                    val textColor = D5.a_2.m
                    d4.e0_2.b(
                        eyebrow, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, eyebrowStyle,
                        composer, 384, 0, 65530
                    )
                    val title = app.playback.H1_2.G(2131755649, composer)
                    val titleStyle = (composer.j(typographyLocal) as d4.f0_2).k
                    val titleColor = D5.a_2.n
                    d4.e0_2.b(
                        title, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 384, 0, 65530
                    )
                    val textState = titleState
                    val value = textState.getValue() as String
                    // The text field fills the width and is bound to focusRequester so it can take
                    // focus on request.
                    val focusRoot = w0.d_2.k(C.v0_2.e(modifier, 1.0f), focusRequester)
                    val fieldColors = a0.e0_2.c(
                        textColor,
                        textColor,
                        0L,
                        transparent,
                        transparent,
                        accent,
                        accent,
                        y0.q_2.b(0.55f, accent),
                        0L,
                        0L,
                        accent,
                        titleColor,
                        0L,
                        0L,
                        0L,
                        composer, 2122311372
                    )
                    val keyboardOptions = K.U_2(0, 0, 7, 119)
                    // The IME action handler captures the text state, the controller and onSubmit,
                    // so it is rebuilt when any of these change.
                    val stateChanged = composer.f(textState) or composer.f(controller) or composer.f(onSubmit)
                    var tab5 = composer.P()
                    val emptyValue = d0.l.a
                    if (stateChanged || tab5 === emptyValue) {
                        tab5 = F.t_2(
                            controller,
                            onSubmit,
                            textState,
                            secondaryState,
                            5
                        )
                        composer.m0(tab5)
                    }
                    val options = K.T_2(tab5 as (Any?) -> Any?, null, 62)
                    // The label slot is null when label is null. Each branch still opens and
                    // closes its own group, so the slot table stays balanced.
                    val composed6 = if (label == null) {
                        composer.b0(637129494)
                        composer.p(false)
                        null
                    } else {
                        composer.b0(637129495)
                        val composed5 = l0.h_2.d(1940791182, LabelText(label), composer)
                        composer.p(false)
                        composed5
                    }
                    val focusState = composer.f(textState)
                    var rememberExpression = composer.P()

                    // The value-change handler writes input back into titleState and is rebuilt
                    // only when that state object changes.
                    if (focusState || rememberExpression === emptyValue) {
                        rememberExpression = A5.h_2(textState, 22)
                        composer.m0(rememberExpression)
                    }
                    a0.l0_2.a(
                        value, rememberExpression as (Any?) -> Any?, focusRoot, false, false, null,
                        GuideScreenParts.fieldLabel, null, composed6, false, null, keyboardOptions, options,
                        true, 0, 0, null, fieldColors, composer, 1572864, 12779520, 3960760
                    )
                    val modifier3 = C.v0_2.e(modifier, 1.0f)
                    // Horizontal row, spaced 12 units apart, holding the dismiss and submit
                    // buttons.
                    val root = C.p0_2.a(C.i.g(12f), r0.c_2.v, composer, 6)
                    val hsh1 = java.lang.Long.hashCode(composer.T)
                    val hsh2 = composer.l()
                    val composed3 = r0.a_2.c(composer, modifier3)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, root)
                    d0.r_2.H(setLocalMap, composer, hsh2)
                    x.g_2.e(hsh1, composer, setCompositeKeyHash, composer, applyHash)
                    d0.r_2.H(setModifier, composer, composed3)
                    val stateChanged3 = composer.f(controller) or composer.f(onAction)
                    var tab8 = composer.P()

                    if (stateChanged3 || tab8 === emptyValue) {
                        tab8 = DismissAction(
                            controller,
                            onAction,
                            secondaryState,
                            1
                        )
                        composer.m0(tab8)
                    }
                    // The same remembered lambda is used both as the modifier action and as the
                    // button onClick, so the two always agree.
                    val onDismiss = tab8 as () -> Any?
                    val submitChanged = composer.f(textState) or composer.f(controller) or composer.f(onSubmit)
                    var rememberExpression2 = composer.P()

                    if (submitChanged || rememberExpression2 === emptyValue) {
                        rememberExpression2 = SubmitAction(
                            controller,
                            onSubmit,
                            textState,
                            secondaryState,
                            1
                        )
                        composer.m0(rememberExpression2)
                    }
                    val onConfirm = rememberExpression2 as () -> Any?
                    val modifier2 = M3.F_2.v(modifier, false, null, null, onDismiss, 7)
                    val contentColor = y0.q_2.c
                    val colors6 = d4.f_2.b(
                        y0.q_2.b(0.08f, contentColor),
                        textColor,
                        y0.q_2.b(0.16f, contentColor),
                        textColor,
                        0L,
                        0L,
                        composer,
                        240
                    )
                    val borderWidth = h5.k_2.a
                    val borderColor = D5.a_2.v
                    val border6 = d4.f_2.a(null, d4.c_2(w.v_2.a(borderWidth, borderColor), null, 6), composer, 29)
                    d4.M_2.a(
                        onDismiss, modifier2, false, d4.f_2.d(29, 1.06f), null, null, colors6, border6, null,
                        GuideScreenParts.dismissLabel, composer, 0, 384, 3436
                    )
                    // Submitting needs the flag set and non-blank text
                    val canSubmit = (secondaryState.getValue() as Boolean) &&
                        (textState.getValue() as String).trim().isNotEmpty()
                    val modifier4 = M3.F_2.v(
                        modifier,
                        (secondaryState.getValue() as Boolean) && (textState.getValue() as String).trim().isNotEmpty(),
                        null,
                        null,
                        onConfirm,
                        6
                    )
                    val backgroundColor = d4.f_2.b(
                        accent,
                        contentColor,
                        y0.q_2.b(0.84f, accent),
                        contentColor,
                        0L,
                        0L,
                        composer,
                        240
                    )
                    val border5 = d4.f_2.a(null, d4.c_2(w.v_2.a(borderWidth, borderColor), null, 6), composer, 29)
                    d4.M_2.a(
                        onConfirm, modifier4, canSubmit, d4.f_2.d(29, 1.06f), null, null, backgroundColor, border5,
                        null, GuideScreenParts.submitLabel, composer, 0, 384, 3428
                    )
                    // Closes the button row and then the outer column, in reverse order of
                    // opening.
                    composer.p(true)
                    composer.p(true)
                } else composer.V()
                return unit
            }
            else -> {
                val resolvedModifier = p1 as r0.p_2
                val c = p2 as d0.q_2
                var c2 = p3 as Int
                // If no change bit was given for the modifier, 4 or 2 is set depending on whether
                // the composer sees it as changed.
                if ((c2 and 6) == 0) {
                    c2 = c2 or if (c.f(resolvedModifier)) 4 else 2
                }
                if (c.S(1 and c2, (c2 and 0x13) != 18)) {
                    val shape = J.f_2.a(24f)
                    val surfaceColors = d4.K_2.a(6, 2, D5.a_2.g, c)
                    d4.M_2.f(
                        resolvedModifier,
                        shape,
                        surfaceColors,
                        null,
                        l0.h_2.d(
                            -1863834319,
                            GuideSurfaceContent(
                                focusRequester,
                                titleState,
                                controller,
                                onSubmit,
                                label,
                                secondaryState,
                                onAction,
                                0,
                            ), c
                        ),
                        c,
                        50
                    )
                } else c.V()
                return unit
            }
        }
    }
}
