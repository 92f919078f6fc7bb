package browse2

import C.v0_2

import P0.Q_2

import a0.X

import app.brarevel.domain.model.Channel

import d0.m0_2

import theme.Palette

import widgets.AppIcons
import widgets.ChannelArtwork
import widgets.Strings

/**
 * Surface content of a channel card: the artwork, plus an overlay badge while loading,
 * a badge in the corner when focused with [showNewLabel], or a favorite marker otherwise.
 */
class ChannelCardContent(
    @JvmField val channel: Channel,
    @JvmField val imageUrl: String?,
    @JvmField val cardWidth: Float,
    @JvmField val isLoading: Boolean,
    @JvmField val isFocused: Boolean,
    @JvmField val showNewLabel: Boolean,
) : Function3<C.t_2, d0.q_2, Int, Unit> {
    override fun invoke(scope: C.t_2, composer: d0.q_2, changed: Int) {
        // Everything below is drawn only when this check passes; otherwise composition is skipped
        // through composer.V().
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val base = r0.m_2.b
            val contentAlignment: r0.h_2 = r0.c_2.m
            // The outer box uses contentAlignment, and each corner box reuses the same policy.
            val boxPolicy: Q_2 = C.q_2.d(contentAlignment, false)
            val keyHash = composer.T.hashCode()
            val localMap: m0_2 = composer.l()
            val materialized = r0.a_2.c(composer, base)
            val factory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            // These setters are held in locals so the nested boxes below reuse them in the same
            // order as the outer box.
            val setPolicy = R0.g_2.f
            d0.r_2.H(setPolicy, composer, boxPolicy)
            val setLocals = R0.g_2.e
            d0.r_2.H(setLocals, composer, localMap)
            val setKeyHash = R0.g_2.g
            d0.r_2.y(composer, keyHash, setKeyHash)
            val applyPending = R0.g_2.h
            d0.r_2.D(composer, applyPending)
            val setModifier = R0.g_2.d
            d0.r_2.H(setModifier, composer, materialized)
            val boxScope = C.u_2.a
            val filled = v0_2.e(base, 1.0f)
            val channel = this.channel
            // The artwork always fills the card, and the badges and overlays are layered on top of
            // it in the order drawn.
            ChannelArtwork.image(channel, imageUrl, filled, this.cardWidth, composer, 384)
            val isLoading = this.isLoading
            if (isLoading) {
                // The key passed to b0 differs by branch; the else path uses a shared key and
                // still closes with p(false).
                composer.b0(-1815547938)
                // A scrim at 82% opacity dims the artwork behind the loading badge.
                val overlay = w.v_2.g(v0_2.c, y0.q_2.b(0.82f, Palette.scrim), y0.x_2.b)
                val overlayPolicy: Q_2 = C.q_2.d(r0.c_2.q, false)
                val overlayHash = composer.T.hashCode()
                val overlayLocals: m0_2 = composer.l()
                val overlayModifier = r0.a_2.c(composer, overlay)
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setPolicy, composer, overlayPolicy)
                d0.r_2.H(setLocals, composer, overlayLocals)
                x.g_2.e(overlayHash, composer, setKeyHash, composer, applyPending)
                d0.r_2.H(setModifier, composer, overlayModifier)
                BrowseComponents.badge(Strings.stringResource(2131755587, composer), null, Palette.badgeBackground, Palette.textPrimary, 0.0f, 0.0f, 0.0f, composer, 3456, 114)
                // p(true) ends the overlay box node, and p(false) ends the group opened at line
                // 215.
                composer.p(true)
                composer.p(false)
            } else {
                composer.b0(-1828478751)
                composer.p(false)
            }
            val cornerAlignment: r0.h_2 = r0.c_2.o
            val isFocused = this.isFocused
            // The new-label badge needs both focus and showNewLabel; the closing p(false) is at
            // line 262, shared by both branches.
            if (isFocused && showNewLabel) {
                composer.b0(-1814963030)
                val cornerModifier = C.c_2.v(boxScope.a(base, cornerAlignment), 12f)
                val cornerPolicy: Q_2 = C.q_2.d(contentAlignment, false)
                val cornerHash = composer.T.hashCode()
                val cornerLocals: m0_2 = composer.l()
                val cornerMaterialized = r0.a_2.c(composer, cornerModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setPolicy, composer, cornerPolicy)
                d0.r_2.H(setLocals, composer, cornerLocals)
                x.g_2.e(cornerHash, composer, setKeyHash, composer, applyPending)
                d0.r_2.H(setModifier, composer, cornerMaterialized)
                BrowseComponents.badge(Strings.stringResource(2131755076, composer), null, Palette.accent, y0.q_2.b, 0.0f, 0.0f, 0.0f, composer, 3456, 114)
                composer.p(true)
            } else {
                composer.b0(-1828478751)
            }
            composer.p(false)
            // The favourite marker shows only when the card is neither loading nor focused, so it
            // never overlaps the other badges.
            if (!isLoading && !isFocused && channel.isFavorite) {
                composer.b0(-1814455126)
                val cornerModifier = C.c_2.v(boxScope.a(base, cornerAlignment), 10f)
                val chipColor = y0.q_2.b(0.55f, y0.q_2.b)
                val chipInset = 4f
                // The same 4f inset is used for the corner shape radius and the inner padding
                // around the icon.
                val chipModifier = C.c_2.v(w.v_2.g(cornerModifier, chipColor, J.f_2.a(chipInset)), chipInset)
                val chipPolicy: Q_2 = C.q_2.d(contentAlignment, false)
                val chipHash = composer.T.hashCode()
                val chipLocals: m0_2 = composer.l()
                val chipMaterialized = r0.a_2.c(composer, chipModifier)
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setPolicy, composer, chipPolicy)
                d0.r_2.H(setLocals, composer, chipLocals)
                x.g_2.e(chipHash, composer, setKeyHash, composer, applyPending)
                d0.r_2.H(setModifier, composer, chipMaterialized)
                val favoriteIcon: E0.f_2 = AppIcons.favorite()
                val favoriteTint = Palette.accent
                X.a(favoriteIcon, null, v0_2.m(base, 11f), favoriteTint, composer, 3504, 0)
                composer.p(true)
            } else {
                composer.b0(-1828478751)
            }
            // This closes the group from line 264 or 288.
            composer.p(false)
            // This closes the outer box started at line 193.
            composer.p(true)
        } else {
            composer.V()
        }
    }
}
