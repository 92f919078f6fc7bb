package browse2

import C.d0_2
import C.p0_2
import C.r0_2
import C.v0_2

import app.brarevel.domain.model.Channel

import c1.P_2

import components.CategoryText

import d0.X
import d0.m0_2

import d4.e0_2
import d4.f0_2
import d4.g0_2

import app.brarevel.ui.theme.AppColors as Palette

import widgets.Strings

/**
 * Row content of a clickable TV surface.
 * Variant 0: [first] is a [VodClassicCategoryOption], [second] holds its focus state.
 * Other variants: [first] maps channel ids to numbers, [second] is the [Channel] shown.
 */
class CategoryItemContent(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<C.t_2, d0.q_2, Int, Unit> {
    override fun invoke(scope: C.t_2, composer: d0.q_2, changed: Int) {
        when (variant) {
            // Case 0, the classic VOD category row, moved unchanged to CategoryOptionContent.
            else -> {
                // Other variants expect first to be a map from channel id to number and second to
                // be the Channel.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val padded = C.c_2.w(r0.m_2.b, 14f, 10f)
                    val centerVertically: r0.g_2 = r0.c_2.w
                    val rowPolicy: r0_2 = p0_2.a(C.i.g(8f), centerVertically, composer, 54)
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
                    val channel = second as Channel
                    // A missing id, or a value that is not an Int, falls back to the channel's own
                    // number below.
                    val mappedNumber = (first as Map<*, *>)[channel.id] as Int?
                    // Mapped number first, then the channel's own positive number, else "--"
                    val numberText = mappedNumber?.toString()?.let { j8.k_2.b1(2, it) }
                        ?: channel.number.takeIf { it > 0 }?.toString()?.let { j8.k_2.b1(2, it) }
                        ?: "--"
                    val typography = g0_2.a
                    // This copies the theme style with only the font size replaced (12).
                    val numberStyle = P_2.a((composer.j(typography) as f0_2).o, 0L, F5.l.t(12), null, null, 0L, 0L, null, null, 16777213)
                    val textColor = y0.q_2.c
                    // The number is drawn at 75% opacity of the name colour so it reads as
                    // secondary.
                    e0_2.b(numberText, null, y0.q_2.b(0.75f, textColor), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, numberStyle, composer,
                            384, 0, 65530)
                    // The name wraps to at most two lines; the 2 and 1 arguments set that limit
                    // and the overflow mode.
                    e0_2.b(channel.name, null, textColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                            P_2.a((composer.j(typography) as f0_2).l_2, 0L, F5.l.t(13), null, null, 0L, 0L, null, null, 16777213),
                            composer, 384, 3120, 55290)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
