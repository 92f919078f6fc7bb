/*
 * Builds a panel with a title, optional supporting text and two buttons, choosing its role by
 * value. Any value other than 0 is the outer call: it makes a shape and surface colors and hands
 * them, with a new TitledPanelContent of value 0, to d4.M_2.f. Value 0 is that inner content: a
 * full-width row with a gradient background, holding a weighted column of title and supporting
 * text and then a row with the startContent and endContent buttons.
 */
package app.chip

import C.d0_2
import C.r0_2
import C.v0_2
import app.dimens.Dimens
import app.theme.AppColorsKt
import d0.e1_2
import d0.m0_2
import d4.e0_2
import d4.f0_2
import d4.g0_2
import app.playback.H1_2
import app.playback.p0_2

class TitledPanelContent(
    val label: String,
    val supportingText: String?,
    val startContent: b8.a_2,
    val endContent: b8.a_2,
    val value: Int
) : b8.f_2 {
    /**
     * o1 is cast to the composer and o2 to the change flags; o is not read, and every path returns
     * M7.A_2.a.
     */
    override fun e(o: Any?, o1: Any?, o2: Any?): Any? {
        val unit = M7.A_2.a
        when (value) {
            0 -> {
                val composer = o1 as d0.q_2
                val changed = o2 as Int
                // The layout is built only when composer.S returns true for these bits of changed;
                // otherwise composer.V() is called instead.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val fillWidth = v0_2.e(modifier, 1.0f)
                    val primary = AppColorsKt.primary
                    // The gradient runs from primary at 0.08 alpha to y0.q_2.f; w.v_2.f applies it
                    // to the full-width modifier, and C.c_2.w then adds padding of 24 and 18.
                    val gradientColors = arrayOf(
                        y0.q_2(y0.q_2.b(0.08f, primary)),
                        y0.q_2(y0.q_2.f)
                    )
                    val padded = C.c_2.w(w.v_2.f(fillWidth, t7.g_2.v(p0_2.L(gradientColors)), null, 6), 24, 18)

                    // Row holding the texts and the two buttons
                    val rowPolicy: r0_2 = C.p0_2.a(C.i.e, r0.c_2.w, composer, 54)
                    val rowHash = composer.T.hashCode()
                    val rowLocalMap: m0_2 = composer.l()
                    val rowModifier = r0.a_2.c(composer, padded)
                    val constructor: R0.f_2 = R0.g_2.b
                    // All three layout nodes follow this sequence: composer.f0 opens the node,
                    // then composer.k(constructor) runs when composer.S is true and composer.p0
                    // runs otherwise. Measure policy, local map, composite hash and modifier are
                    // then applied in that order, and each f0 is later closed by a
                    // composer.p(true).
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy: R0.e_2 = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap: R0.e_2 = R0.g_2.e
                    d0.r_2.H(setLocalMap, composer, rowLocalMap)
                    val setCompositeHash: R0.e_2 = R0.g_2.g
                    d0.r_2.y(composer, rowHash, setCompositeHash)
                    val applyCompositeHash: R0.d_2 = R0.g_2.h
                    d0.r_2.D(composer, applyCompositeHash)
                    val setModifier: R0.e_2 = R0.g_2.d
                    d0.r_2.H(setModifier, composer, rowModifier)
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The column gets this weight, built from 1.0f and true, while the button row
                    // uses the bare modifier.
                    val weight = d0_2(1.0f, true)

                    // Column with the title and the optional supporting text
                    val columnPolicy: C.y_2 = C.w_2.a(C.i.g(4), r0.c_2.y, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocalMap: m0_2 = composer.l()
                    val columnModifier = r0.a_2.c(composer, weight)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    d0.r_2.H(setLocalMap, composer, columnLocalMap)
                    // The hash and its two setters go through x.g_2.e in one call, instead of the
                    // separate d0.r_2.y and d0.r_2.D calls used for the outer row.
                    x.g_2.e(columnHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, columnModifier)
                    // The title comes from H1_2.H with label as its only format argument.
                    val title = H1_2.H(2131755623, arrayOf<Any?>(label), composer)
                    val localTypography: e1_2 = g0_2.a
                    val titleStyle: c1.P_2 = (composer.j(localTypography) as f0_2).g
                    e0_2.b(title, null, AppColorsKt.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530)
                    var supporting = this.supportingText
                    // Supporting text counts as absent when it is null or when j8.k_2.X0 returns
                    // true for it.
                    if (supporting == null || j8.k_2.X0(supporting)) {
                        supporting = null
                    }
                    // Each branch opens a group with its own key through composer.b0, and the
                    // single composer.p(false) below closes whichever was opened.
                    if (supporting == null) {
                        composer.b0(1926390436)
                    } else {
                        composer.b0(1926390437)
                        val supportingStyle: c1.P_2 = (composer.j(localTypography) as f0_2).l_2
                        e0_2.b(supporting, null, AppColorsKt.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, supportingStyle, composer, 384, 0, 65530)
                    }
                    composer.p(false)
                    // Closes the column node; it must come after the p(false) so the groups stay
                    // nested.
                    composer.p(true)

                    // Row with the two buttons
                    val buttonRowPolicy: r0_2 = C.p0_2.a(C.i.g(12), r0.c_2.v, composer, 6)
                    val buttonRowHash = composer.T.hashCode()
                    val buttonRowLocalMap: m0_2 = composer.l()
                    val buttonRowModifier = r0.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, buttonRowPolicy)
                    d0.r_2.H(setLocalMap, composer, buttonRowLocalMap)
                    x.g_2.e(buttonRowHash, composer, setCompositeHash, composer, applyCompositeHash)
                    d0.r_2.H(setModifier, composer, buttonRowModifier)
                    val localColorScheme: e1_2 = d4.v_2.a
                    val secondaryContainer = (composer.j(localColorScheme) as d4.t_2).i()
                    val secondaryText = AppColorsKt.secondaryButtonText
                    // Secondary colors take containers i() and h() from the color scheme, with
                    // secondaryButtonText as the text color for both.
                    val secondaryColors: d4.e_2 = d4.f_2.b(secondaryContainer, secondaryText, (composer.j(localColorScheme) as d4.t_2).h(), secondaryText, 0L, 0L, composer, 240)
                    val borderWidth = Dimens.focusBorderWidth
                    val borderColor = AppColorsKt.focusBorder
                    val secondaryBorder: d4.d_2 = d4.f_2.a(null, d4.c_2(w.v_2.a(borderWidth, borderColor), null, 6), composer, 29)
                    // Both buttons share border width, border color and the 1.06f scale, so they
                    // differ only in colors and content.
                    val secondaryScale: d4.k_2 = d4.f_2.d(29, 1.06f)
                    R6.a_2.e(startContent, null, false, secondaryScale, null, null, secondaryColors, secondaryBorder, null, ChipDefaults.startButtonContent, composer, 0, 630)
                    val primaryText = y0.q_2.c
                    // Primary colors use primary as the container, y0.q_2.c as the text, and
                    // primary at 0.88 alpha as the second container.
                    val primaryColors: d4.e_2 = d4.f_2.b(primary, primaryText, y0.q_2.b(0.88f, primary), primaryText, 0L, 0L, composer, 240)
                    val primaryBorder: d4.d_2 = d4.f_2.a(null, d4.c_2(w.v_2.a(borderWidth, borderColor), null, 6), composer, 29)
                    val primaryScale: d4.k_2 = d4.f_2.d(29, 1.06f)
                    R6.a_2.e(endContent, null, false, primaryScale, null, null, primaryColors, primaryBorder, null, ChipDefaults.endButtonContent, composer, 0, 630)
                    // Closes the button row and then the outer row, matching the f0 calls in
                    // reverse order.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
            else -> {
                val composer = o1 as d0.q_2
                val shape: J.e_2 = J.f_2.a(24)
                val surfaceColors: d4.J_2 = d4.K_2.a(6, 2, AppColorsKt.surface, composer)
                // The inner instance copies every field but sets value to 0, so its e takes the
                // layout branch; it is passed through l0.h_2.d.
                d4.M_2.f(null, shape, surfaceColors, null, l0.h_2.d(-1507927089, TitledPanelContent(label, supportingText, startContent, endContent, 0), composer), composer, 51)
                return unit
            }
        }
    }
}
