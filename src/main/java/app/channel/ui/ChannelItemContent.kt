package app.channel.ui

import C.v0_2
import app.brarevel.domain.model.Channel
import components.ChannelLogo
import theme.AppColorsKt
import tokens.ColorTokens

/**
 * Composable body for one channel row; variant 0 draws only the name, any other value draws a
 * round logo followed by the name.
 */
class ChannelItemContent(val variant: Int, val channel: Channel) : (C.t_2, d0.q_2, Int) -> Unit {
    override fun invoke(scope: C.t_2, composer: d0.q_2, changed: Int) {
        when (variant) {
            0 -> {
                // Skips the body and only calls V() when the changed bits report no change (bits
                // 0x11 equal to 16) and the composer allows skipping.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = C.c_2.w(v0_2.e(r0.m_2.b, 1.0f), 14f, 8f)
                    val verticalAlignment = r0.c_2.w
                    val rowPolicy = C.p0_2.a(C.i.a, verticalAlignment, composer, 48)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, modifier)
                    val nodeFactory = R0.g_2.b
                    // Opening the node, then either creating it or reusing the existing one, must
                    // come before the setters below, and p(true) must close it afterwards.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    // The measure policy, local map, key hash, reuse step and modifier are applied
                    // in this order on every pass, so an existing node is updated in place.
                    d0.r_2.H(R0.g_2.f, composer, rowPolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val name = channel.name
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).l_2
                    val textColor = AppColorsKt.textPrimary
                    // The weight is the constant 1.0f, so this check never fails; a weight of zero
                    // or less would be rejected here.
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    d4.e0_2.b(name, C.c_2.z(C.d0_2(1.0f, true), 0.0f, 0.0f, 12f, 0.0f, 11), textColor, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 65528)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifierCompanion = r0.m_2.b
                    val fillWidth = v0_2.e(modifierCompanion, 1.0f)
                    val padding = 8f
                    val paddedModifier = C.c_2.w(fillWidth, padding, padding)
                    val rowPolicy = C.w_2.a(C.i.g(6f), r0.c_2.z, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, paddedModifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    val setLocalMap = R0.g_2.e
                    d0.r_2.H(setLocalMap, composer, localMap)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(composer, compositeKeyHash, setKeyHash)
                    val applyReuse = R0.g_2.h
                    d0.r_2.D(composer, applyReuse)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materialized)
                    // Round logo box in front of the channel name
                    val logoSize = v0_2.m(modifierCompanion, 54f)
                    // A radius of 999 is far above half of the 54 size, so the box is drawn as a
                    // full circle.
                    val cornerRadius = 999f
                    val logoModifier = v0.f_2.a(logoSize, J.f_2.a(cornerRadius))
                    val boxPolicy = C.q_2.d(r0.c_2.m, false)
                    val logoKeyHash = composer.T.hashCode()
                    val logoLocalMap = composer.l()
                    val logoMaterialized = r0.a_2.c(composer, logoModifier)
                    // The logo box is a second node nested inside the row; the first p(true) below
                    // closes it, and the last p(true) closes the row.
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
                    d0.r_2.H(setLocalMap, composer, logoLocalMap)
                    // This applies the key hash and the reuse step for the logo box in a single
                    // call, matching the separate y and D calls used for the row.
                    x.g_2.e(logoKeyHash, composer, setKeyHash, composer, applyReuse)
                    d0.r_2.H(setModifier, composer, logoMaterialized)
                    val channel = this.channel
                    val name = channel.name
                    val logoUrl = channel.logoUrl
                    val logoShape = J.f_2.a(cornerRadius)
                    val logoBackground = ColorTokens.logoBackground
                    val logoPadding = C.l0_2(padding, padding, padding, padding)
                    val localTypography = d4.g0_2.a
                    val logoTextStyle = (composer.j(localTypography) as d4.f0_2).m
                    val textColor = ColorTokens.textSecondary
                    ChannelLogo(name, logoUrl, v0_2.c, logoShape, logoBackground, logoPadding, logoTextStyle, textColor,
                            composer, 12804480, 0)
                    composer.p(true)
                    // With 2 passed in both limit slots, the name likely stops at two lines.
                    d4.e0_2.b(channel.name, null, textColor, 0L, null, 0L, null, 0L, 2, false, 2, 0, null,
                            (composer.j(localTypography) as d4.f0_2).l_2, composer, 384, 3120, 55290)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
