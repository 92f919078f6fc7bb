package app.channel.ui

import C.v0_2

import S0.O0_2

import input.StateSetter
import keyboard.KeyboardCallback
import theme.AppColors

import app.playback.H1_2

class CategoryScreenContent(
    @JvmField val modifierSource: w0.y_2,
    @JvmField val categoryState: d0.X,
    @JvmField val scaffoldState: O0_2,
    @JvmField val onSubmit: b8.c_2,
    @JvmField val onTextChanged: b8.a_2,
    @JvmField val textState: d0.X,
    @JvmField val mode: Int
) : b8.f_2 {
    /**
     * One class serves both layers: mode 0 builds the card, and any other mode builds its inner
     * column.
     */
    override fun e(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = M7.A_2.a
        when (mode) {
            // Mode 0 wraps the content of mode 1 in a card
            0 -> {
                val modifier = scope as r0.p_2
                val composer = composerArg as d0.q_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(modifier)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val cardShape = J.f_2.a(24)
                    val cardColors = d4.K_2.a(6, 2, AppColors.cardBackground, composer)
                    d4.M_2.f(
                        modifier,
                        cardShape,
                        cardColors,
                        null,
                        l0.h_2.d(
                            903854285,
                            CategoryScreenContent(
                                modifierSource,
                                categoryState,
                                scaffoldState,
                                onSubmit,
                                onTextChanged,
                                textState,
                                1
                            ),
                            composer
                        ),
                        composer,
                        50
                    )
                } else {
                    composer.V()
                }
                return unit
            }

            else -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                // Here the mask check uses 0x11 and 16 because this layer has no scope parameter
                // to track.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val base = r0.m_2.b
                    val gradientColors = arrayOfNulls<y0.q_2>(2)
                    val accent = AppColors.accent
                    // The background fades from the accent at 8% alpha at the top to fully
                    // transparent.
                    val fadedAccent = y0.q_2.b(0.08f, accent)
                    gradientColors[0] = y0.q_2(fadedAccent)
                    val transparent = y0.q_2.f
                    gradientColors[1] = y0.q_2(transparent)
                    val backgroundModifier =
                        C.c_2.v(w.v_2.f(base, t7.g_2.x(t5.p0_2.L(gradientColors)), null, 6), 28)
                    val columnPolicy = C.w_2.a(C.i.g(16), r0.c_2.y, composer, 6)
                    val columnKeyHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnModifier = r0.a_2.c(composer, backgroundModifier)
                    val nodeConstructor = R0.g_2.b
                    // The node is created on first composition and reused on later ones; its
                    // policy, locals, key hash and modifier are then set in this order.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    val setResolvedLocals = R0.g_2.e
                    d0.r_2.H(setResolvedLocals, composer, columnLocals)
                    val setCompositeKeyHash = R0.g_2.g
                    d0.r_2.y(composer, columnKeyHash, setCompositeKeyHash)
                    val applyKeyHash = R0.g_2.h
                    d0.r_2.D(composer, applyKeyHash)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, columnModifier)

                    val title = H1_2.G(2131755057, composer)
                    val typographyLocal = d4.g0_2.a
                    val titleStyle = (composer.j(typographyLocal) as d4.f0_2).e
                    val textPrimary = AppColors.textPrimary
                    d4.e0_2.b(
                        title, null, textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 384, 0, 65530
                    )
                    val subtitle = H1_2.G(2131755649, composer)
                    val subtitleStyle = (composer.j(typographyLocal) as d4.f0_2).k
                    val textSecondary = AppColors.textSecondary
                    d4.e0_2.b(
                        subtitle, null, textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle,
                        composer, 384, 0, 65530
                    )

                    val value = categoryState.getValue() as String
                    val fieldModifier = w0.d_2.k(v0_2.e(base, 1.0f), modifierSource)
                    val fieldColors = a0.e0_2.c(
                        textPrimary, textPrimary, 0L, transparent, transparent, accent, accent,
                        y0.q_2.b(0.55f, accent), 0L, 0L, accent, textSecondary, 0L, 0L, 0L,
                        composer, 2122311372
                    )
                    val keyboardOptions = K.U_2(0, 0, 7, 119)
                    // The done callback is rebuilt only when its state, scaffold state or submit
                    // handler changes, or when no value is cached yet.
                    val submitChanged = composer.f(categoryState) or composer.f(scaffoldState) or composer.f(onSubmit)
                    var doneAction = composer.P()
                    val empty = d0.l.a
                    if (submitChanged || doneAction === empty) {
                        // The final argument selects which action this shared class performs.
                        doneAction = KeyboardCallback(scaffoldState, onSubmit, categoryState, 14)
                        composer.m0(doneAction)
                    }
                    val keyboardActions = K.T_2(doneAction as b8.c_2, null, 62)
                    val valueChanged = composer.f(categoryState)
                    var onValueChange = composer.P()
                    // The setter is cached per category state, so the text field gets the same
                    // instance across recompositions.
                    if (valueChanged || onValueChange === empty) {
                        onValueChange = StateSetter(categoryState, 21)
                        composer.m0(onValueChange)
                    }
                    a0.l0_2.a(
                        value, onValueChange as b8.c_2, fieldModifier, false, false, null,
                        CategoryLambdas.nameLabel, null, null, false, null, keyboardOptions, keyboardActions,
                        true, 0, 0, null, fieldColors, composer, 1572864, 12779520, 3964856
                    )

                    val rowModifier = v0_2.e(base, 1.0f)
                    val rowPolicy = C.p0_2.a(C.i.g(12), r0.c_2.v, composer, 6)
                    val rowKeyHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.l()
                    val rowNodeModifier = r0.a_2.c(composer, rowModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    d0.r_2.H(setResolvedLocals, composer, rowLocals)
                    x.g_2.e(rowKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash)
                    d0.r_2.H(setModifier, composer, rowNodeModifier)

                    // textState is not part of this key, so the cached cancel action keeps the
                    // instance it first captured.
                    val cancelChanged = composer.f(scaffoldState) or composer.f(onTextChanged)
                    var cancelAction = composer.P()
                    if (cancelChanged || cancelAction === empty) {
                        cancelAction = CancelAction(scaffoldState, onTextChanged, textState, 0)
                        composer.m0(cancelAction)
                    }
                    val onCancel = cancelAction as b8.a_2
                    val confirmChanged = composer.f(categoryState) or composer.f(scaffoldState) or composer.f(onSubmit)
                    var confirmAction = composer.P()
                    if (confirmChanged || confirmAction === empty) {
                        // textState is also left out of this key, so the cached confirm action
                        // keeps the instance it first captured.
                        confirmAction = ConfirmAction(scaffoldState, onSubmit, categoryState, textState, 0)
                        composer.m0(confirmAction)
                    }
                    val onConfirm = confirmAction as b8.a_2
                    val cancelModifier = M3.F_2.v(base, false, null, null, onCancel, 7)
                    val black = y0.q_2.c
                    d4.M_2.a(
                        onCancel, cancelModifier, false, null, null, null,
                        d4.f_2.b(y0.q_2.b(0.08f, black), textPrimary, 0L, 0L, 0L, 0L, composer, 252),
                        null, null, CategoryLambdas.cancelContent, composer, 0, 384, 3964
                    )
                    // Confirming needs the flag set and a name that is not blank
                    val canConfirm = (textState.getValue() as Boolean) &&
                        j8.k_2.t1(categoryState.getValue() as String).toString().length > 0
                    d4.M_2.a(
                        onConfirm,
                        M3.F_2.v(
                            base,
                            (textState.getValue() as Boolean) &&
                                j8.k_2.t1(categoryState.getValue() as String).toString().length > 0,
                            null, null, onConfirm, 6
                        ),
                        canConfirm, null, null, null,
                        d4.f_2.b(accent, black, 0L, 0L, 0L, 0L, composer, 252),
                        null, null, CategoryLambdas.confirmContent, composer, 0, 384, 3956
                    )
                    // The first call closes the row node and the second closes the column node, in
                    // reverse order of opening.
                    composer.p(true)
                    composer.p(true)
                } else {
                    // The column is skipped whole when nothing it reads has changed.
                    composer.V()
                }
                return unit
            }
        }
    }
}
