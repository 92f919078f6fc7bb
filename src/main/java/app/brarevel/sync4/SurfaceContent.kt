/*
 * Renders a row whose first child gets the enabled flag and callback, followed by a column of two
 * texts read from resource ids. SurfaceContent is the function object passed where a
 * three-argument content lambda is expected. It forwards its captured values to the private
 * function. That function builds the row and then nests the column inside it with the same
 * sequence of calls. When the check at its top fails, it takes the single-call else branch
 * instead.
 */
package app.brarevel.sync4

import app.brarevel.ui.theme.AppColors
import d0.e1_2
import app.playback.H1_2

class SurfaceContent(
    @JvmField val enabled: Boolean,

    @JvmField val onAction: () -> Unit,

    @JvmField val titleRes: Int, @JvmField val subtitleRes: Int,

    @JvmField val variant: Int) : (C.t_2, d0.q_2, Int) -> Unit {

    override fun invoke(surface: C.t_2, composer: d0.q_2, changed: Int) {
        // Both branches are identical, so the variant never changes what is drawn.
        when (variant) {
            0 -> surfaceContent(enabled, onAction, titleRes, subtitleRes, surface, composer, changed)
            else -> surfaceContent(enabled, onAction, titleRes, subtitleRes, surface, composer, changed)
        }
    }
}

// A row with the toggle, followed by a column holding the title and the subtitle.
private fun surfaceContent(
    enabled: Boolean,
    onAction: () -> Unit,
    titleRes: Int,
    subtitleRes: Int,
    surface: C.t_2,
    composer: d0.q_2,
    changed: Int,
) {
    // The first argument is the lowest bit of changed. The second is false only when the bits
    // under mask 0x11 equal exactly 0x10: changed 0x10 gives false, and 0x11 or 0 gives true.
    if (composer.S(changed and 1, (changed and 0x0011) != 0x0010)) {
        val modifier = r0.m_2.b
        val padding = 8f
        // The base modifier gets 8f passed twice for the row, while the column later uses the base
        // modifier without this padding.
        val rowModifier = C.c_2.w(modifier, padding, padding)
        val rowPolicy = C.p0_2.a(C.i.g(12f), r0.c_2.w, composer, 54)
        val rowKey = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowMaterialized = r0.a_2.c(composer, rowModifier)
        val nodeFactory = R0.g_2.b
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        val setMeasurePolicy = R0.g_2.f
        d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
        val setLocals = R0.g_2.e
        d0.r_2.H(setLocals, composer, rowLocals)
        val setCompoundKey = R0.g_2.g
        d0.r_2.y(composer, rowKey, setCompoundKey)
        val applyAfter = R0.g_2.h
        d0.r_2.D(composer, applyAfter)
        val setModifier = R0.g_2.d
        d0.r_2.H(setModifier, composer, rowMaterialized)
        // Called with enabled and onAction before any column setup, so it is emitted ahead of the
        // texts within the row.
        a0.A0_2.a(enabled, onAction, null, false, null, composer, 0)
        // The column repeats the row's setup with its own policy, key, locals and modifier, and
        // reuses the factory and setter values read for the row. Its key and apply steps go
        // through one x.g_2.e call instead of two separate calls.
        val columnPolicy = C.w_2.a(C.i.g(2f), r0.c_2.y, composer, 6)
        val columnKey = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnMaterialized = r0.a_2.c(composer, modifier)
        composer.f0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
        d0.r_2.H(setLocals, composer, columnLocals)
        x.g_2.e(columnKey, composer, setCompoundKey, composer, applyAfter)
        d0.r_2.H(setModifier, composer, columnMaterialized)
        val title = H1_2.G(titleRes, composer)
        // Both text styles come from the same value read through this local: the title takes field
        // k and the subtitle takes l_2.
        val typographyLocal: e1_2 = d4.g0_2.a
        val titleStyle = (composer.j(typographyLocal) as d4.f0_2).k
        // The two text calls differ only in text, colour and style, with textPrimary for the title
        // and textSecondary for the subtitle; all other arguments match.
        d4.e0_2.b(title, null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65530)
        val subtitle = H1_2.G(subtitleRes, composer)
        val subtitleStyle = (composer.j(typographyLocal) as d4.f0_2).l_2
        d4.e0_2.b(subtitle, null, AppColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 384, 0, 65530)
        // Called twice, once for each of the two f0 sequences above.
        composer.p(true)
        composer.p(true)
    } else {
        // The else branch makes this one call and emits nothing else.
        composer.V()
    }
}
