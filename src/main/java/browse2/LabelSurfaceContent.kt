package browse2

import C.p0_2
import C.r0_2
import C.v0_2

import c1.P_2

import d0.m0_2

import d4.e0_2
import d4.f0_2
import d4.g0_2

import theme.Palette

/** Surface content showing an icon next to a label; variant 0 is the compact layout. */
class LabelSurfaceContent(
    @JvmField val selected: Boolean,
    @JvmField val icon: E0.f_2,
    @JvmField val label: String,
    @JvmField val variant: Int,
) : Function3<C.t_2, d0.q_2, Int, Unit> {
    override fun invoke(scope: C.t_2, composer: d0.q_2, changed: Int) {
        when (variant) {
            0 -> {
                // The compact layout uses a 14f icon, 6f spacing and a single-line label with no
                // line limit.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val base = r0.m_2.b
                    val spacing = 6f
                    val padded = C.c_2.w(base, 10f, spacing)
                    // The same 6f value sets both the vertical padding and the gap between icon
                    // and label.
                    val rowPolicy: r0_2 = p0_2.a(C.i.g(spacing), r0.c_2.w, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap: m0_2 = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val factory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, rowPolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val selected = this.selected
                    // The icon and text colours both depend only on selected.
                    val iconTint = if (selected) Palette.iconSelected else Palette.textMuted
                    val iconSize = v0_2.m(base, 14f)
                    val label = this.label
                    // The label is passed as the icon's description.
                    d4.z.a(this.icon, label, iconSize, iconTint, composer, 384, 0)
                    val labelStyle: P_2 = (composer.j(g0_2.a) as f0_2).o
                    e0_2.b(label, null, if (selected) Palette.textPrimary else Palette.textMuted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer,
                            0, 0, 65530)
                    // This closes the row started at line 367.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                // The full-width layout uses a 20f icon, 10f gap and 14f padding on every side.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val base = r0.m_2.b
                    val filled = v0_2.e(base, 1.0f)
                    val padding = 14f
                    val padded = C.c_2.w(filled, padding, padding)
                    val rowPolicy: r0_2 = p0_2.a(C.i.g(10f), r0.c_2.w, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap: m0_2 = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val factory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, rowPolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val selected = this.selected
                    val iconTint = if (selected) Palette.iconSelected else Palette.textMuted
                    val iconSize = v0_2.m(base, 20f)
                    val label = this.label
                    d4.z.a(this.icon, label, iconSize, iconTint, composer, 384, 0)
                    val labelStyle: P_2 = (composer.j(g0_2.a) as f0_2).i
                    // The label is capped at two lines; the 2 and 1 arguments set that limit and
                    // the overflow mode.
                    e0_2.b(label, null, if (selected) Palette.textPrimary else Palette.textMuted, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, composer,
                            0, 3120, 55290)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
