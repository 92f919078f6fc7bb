/*
 * Draws the content of a row for one of two kinds of item, chosen by variant. Variant 0 shows a
 * VodClassicCategoryOption: its label, then a lock text if isLocked, then its count if the count
 * is positive. Any other variant shows a channel's number and then its name. Both branches run the
 * same setup calls on the composer before any text is emitted, and they skip all drawing when the
 * check on changed fails. first and second are untyped, so each branch casts them and throws
 * ClassCastException if the caller passes the wrong types for that variant.
 */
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

import theme.Palette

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
            0 -> {
                // The second argument is true unless the 0x11 bits of changed are exactly 16. For
                // example, changed = 0x11 gives true and changed = 0x10 gives false. When the call
                // returns false, the whole branch is replaced by composer.V().
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val base = r0.m_2.b
                    val filled = v0_2.e(base, 1.0f)
                    // spacing is used twice: as the last argument to C.c_2.w here and as the gap
                    // before the count. The lock text gets an 8f gap instead.
                    val spacing = 12f
                    val padded = C.c_2.w(filled, 14f, spacing)
                    val rowPolicy: r0_2 = p0_2.a(C.i.e, r0.c_2.w, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap: m0_2 = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val factory = R0.g_2.b
                    // This sequence, fed by rowPolicy, localMap, keyHash and materialized from the
                    // lines above, is repeated call for call in the channel branch, so keep the
                    // two in step when editing.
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
                    // Both casts throw if this variant receives channel data, and isFocused also
                    // fails unless the value held is a Boolean.
                    val option = first as VodClassicCategoryOption
                    val isFocused = (second as X<*>).value as Boolean
                    val typography = g0_2.a
                    val labelStyle: P_2 = (composer.j(typography) as f0_2).i
                    // A selected option is drawn in Palette.highlight, the same colour as the lock
                    // text; otherwise it is drawn in Palette.textPrimary.
                    val labelColor = if (option.isSelected) Palette.highlight else Palette.textPrimary
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = d0_2(1.0f, true)
                    CategoryText.label(option.label, isFocused, weight, labelStyle, labelColor, composer, 196608)
                    // Each branch of the lock block closes itself with its own composer.p(false).
                    if (option.isLocked) {
                        composer.b0(-1436047356)
                        C.c_2.g(composer, v0_2.p(base, 8f))
                        val lockedText = Strings.stringResource(2131755587, composer)
                        val lockedStyle: P_2 = (composer.j(typography) as f0_2).o
                        e0_2.b(lockedText, null, Palette.highlight, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, lockedStyle, composer, 384, 0,
                                65530)
                        composer.p(false)
                    } else {
                        composer.b0(-1441246335)
                        composer.p(false)
                    }
                    val count = option.count
                    // Counts of zero or below draw nothing. Unlike the lock block, both branches
                    // here share the single composer.p(false) that follows the if/else.
                    if (count > 0) {
                        composer.b0(-1435621261)
                        C.c_2.g(composer, v0_2.p(base, spacing))
                        val countText = count.toString()
                        val countStyle: P_2 = (composer.j(typography) as f0_2).l_2
                        e0_2.b(countText, null, Palette.textMuted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, countStyle, composer, 384, 0,
                                65530)
                    } else {
                        composer.b0(-1441246335)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            else -> {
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
                    // channel.id is the lookup key into first, and a mapped value that is not an
                    // Int throws. Example: with no entry for the id and a channel.number of 0 or
                    // -3, numberText is "--". With an entry of 7, the text comes from j8.k_2.b1(2,
                    // "7"), whatever channel.number is.
                    val mappedNumber = (first as Map<*, *>)[channel.id] as Int?
                    // Mapped number first, then the channel's own positive number, else "--"
                    val numberText = mappedNumber?.toString()?.let { j8.k_2.b1(2, it) }
                        ?: channel.number.takeIf { it > 0 }?.toString()?.let { j8.k_2.b1(2, it) }
                        ?: "--"
                    val typography = g0_2.a
                    // Both texts copy a style from the typography through P_2.a, passing F5.l.t as
                    // the third argument: 12 on style o for the number here, and 13 on style l_2
                    // for the name.
                    val numberStyle = P_2.a((composer.j(typography) as f0_2).o, 0L, F5.l.t(12), null, null, 0L, 0L, null, null, 16777213)
                    val textColor = y0.q_2.c
                    // The number gets textColor passed through y0.q_2.b with 0.75f, while the name
                    // below uses textColor unchanged.
                    e0_2.b(numberText, null, y0.q_2.b(0.75f, textColor), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, numberStyle, composer,
                            384, 0, 65530)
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
