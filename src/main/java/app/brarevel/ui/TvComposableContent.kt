/*
 * Draws one of several composable bodies. Kinds 0 to 2 draw a context-menu icon from a menu item,
 * a Drawable or a RemoteAction. Kind 3 draws a category row with a title and an optional label and
 * count, and kind 4 draws a poster card with the movie name after it. Any other kind draws a
 * single variant label. Each branch either draws or calls composer.V when composer.S returns
 * false. The content is cast to the type each kind expects, so a mismatch throws
 * ClassCastException.
 */
package app.brarevel.ui

import C.d0_2
import C.p0_2
import C.v0_2
import C.w_2

import M7.A_2

import android.app.RemoteAction
import android.graphics.drawable.Drawable

import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.VodMovieVariant
import app.brarevel.domain.model.VodSeriesVariant

import d4.e0_2
import d4.f0_2
import d4.g0_2

import images.PosterImage

import models.CategoryEntry

import app.playback.H1_2

import theme.Palette

import w.v_2

import y0.x_2

/** Composable bodies for context menu icons and TV list entries, selected by [kind]. */
class TvComposableContent(
    val kind: Int,
    val content: Any?,
) : b8.f_2 {
    /**
     * Takes the argument in o, the composer in o1 and the change flags in o2. Every branch returns
     * A_2.a.
     */
    override fun e(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val color = (o as y0.q_2).a
                val composer = o1 as d0.q_2
                var changed = (o2 as Number).toInt()
                // If bits 6 carry no state for color, composer.e decides: it gives 4 when it
                // reports true and 2 otherwise. For example, changed 0 becomes 2 or 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.e(color)) 4 else 2)
                }
                // The body runs unless the bits under mask 0x13 equal 18, which means color is
                // flagged 2 and bit 16 is set. For example, changed 18 goes to V and changed 20
                // draws.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // Shifting left by 3 and masking with 0x70 moves color's flags into the 0x70
                    // field passed to itemIcon. For example, 4 becomes 32.
                    MenuItemIcons.itemIcon((content as N.d_2).c, (changed shl 3) and 0x70, color, composer)
                } else {
                    composer.V()
                }
                return A_2.a
            }
            1 -> {
                val composer = o1 as d0.q_2
                val changed = (o2 as Number).toInt()
                // These kinds take no parameter of their own, so only mask 0x11 matters. The body
                // is skipped only when the masked value is 16: for example, 16 skips, while 17 or
                // 0 draws.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    MenuIconPainter.drawable(content as Drawable, composer, 48)
                } else {
                    composer.V()
                }
                return A_2.a
            }
            2 -> {
                val composer = o1 as d0.q_2
                val changed = (o2 as Number).toInt()
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    MenuIconPainter.icon((content as RemoteAction).icon, composer, 48)
                } else {
                    composer.V()
                }
                return A_2.a
            }
            3 -> {
                val composer = o1 as d0.q_2
                val changed = (o2 as Number).toInt()
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val rowModifier = C.c_2.w(v0_2.e(modifier, 1.0F), 16, 12)
                    val rowPolicy = p0_2.a(C.i.e, r0.c_2.w, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, rowModifier)
                    val factory = R0.g_2.b
                    // The composer's S field chooses between creating a node from factory with k
                    // and calling p0. The five d0.r_2 calls then give the node its row policy,
                    // locals, key hash, the h check and the modifier through the R0.g_2 setters.
                    // The final p(true) in this branch closes the node.
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, rowPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val entry = content as CategoryEntry
                    val typography = g0_2.a
                    val titleStyle = (composer.j(typography) as f0_2).j
                    val titleColor = Palette.textPrimary
                    if (!(1.0F > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = d0_2(1.0F, true)
                    e0_2.b(entry.name, weight, titleColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 384, 3120, 55288)
                    // Each optional part opens a group with b0 under its own key and closes it
                    // with p(false). The absent case opens the shared key -2022074917, so both
                    // paths leave the groups balanced.
                    if (entry.showLabel) {
                        composer.b0(-2010822568)
                        C.c_2.g(composer, v0_2.p(modifier, 8))
                        // The label text is loaded through H1_2.G from a fixed resource id and
                        // drawn in the accent colour.
                        val label = H1_2.G(2131755587, composer)
                        val labelStyle = (composer.j(typography) as f0_2).o
                        e0_2.b(label, null, Palette.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 384, 0, 65530)
                    } else {
                        composer.b0(-2022074917)
                    }
                    composer.p(false)
                    val count = entry.count
                    // The count shows only when it is positive. A zero or negative count leaves
                    // just the empty group.
                    if (count > 0) {
                        composer.b0(-2010315005)
                        C.c_2.g(composer, v0_2.p(modifier, 8))
                        val countText = count.toString()
                        val countStyle = (composer.j(typography) as f0_2).n
                        e0_2.b(countText, null, Palette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, countStyle, composer, 384, 0, 65530)
                    } else {
                        composer.b0(-2022074917)
                    }
                    composer.p(false)
                    // Closes the row node opened by f0 above.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return A_2.a
            }
            4 -> {
                val composer = o1 as d0.q_2
                val changed = (o2 as Number).toInt()
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The column spaces its children by 6 and holds the poster box followed by the
                    // name text.
                    val spacing = C.i.g(6)
                    val modifier = r0.m_2.b
                    val columnPolicy = w_2.a(spacing, r0.c_2.y, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val columnModifier = r0.a_2.c(composer, modifier)
                    val factory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    val setPolicy = R0.g_2.f
                    d0.r_2.H(setPolicy, composer, columnPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, locals)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(composer, keyHash, setKeyHash)
                    val checkNode = R0.g_2.h
                    d0.r_2.D(composer, checkNode)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, columnModifier)
                    // Poster box with a 2:3 aspect ratio and rounded corners.
                    val posterModifier = v_2.g(v0.f_2.a(C.c_2.i(v0_2.e(modifier, 1.0F), 0.6666667F), J.f_2.a(12)), Palette.surface, x_2.b)
                    val boxPolicy = C.q_2.d(r0.c_2.m, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = r0.a_2.c(composer, posterModifier)
                    // The box reuses the column's factory and setters. Here x.g_2.e receives the
                    // key hash setter and the check node that the column applied through d0.r_2.y
                    // and D.
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setPolicy, composer, boxPolicy)
                    d0.r_2.H(setLocals, composer, boxLocals)
                    x.g_2.e(boxKeyHash, composer, setKeyHash, composer, checkNode)
                    d0.r_2.H(setModifier, composer, boxModifier)
                    val movie = content as Movie
                    val posterUrl = movie.posterUrl
                    // Uses posterUrl when it is not null and backdropUrl otherwise. The movie name
                    // is passed alongside the loaded image.
                    PosterImage.show(e5.t_2.u(posterUrl ?: movie.backdropUrl, composer), movie.name, v0_2.c, composer, 1573248)
                    // This first p(true) closes the box, so the name text becomes the column's
                    // next child. The later p(true) closes the column.
                    composer.p(true)
                    val name = movie.name
                    val nameStyle = (composer.j(g0_2.a) as f0_2).n
                    e0_2.b(name, null, Palette.textPrimary, 0L, null, 0L, null, 0L, 2, false, 2, 0, null, nameStyle, composer, 384, 3120, 55290)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return A_2.a
            }
            5 -> {
                val composer = o1 as d0.q_2
                val changed = (o2 as Number).toInt()
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Kind 5 and the fallback branch make the same text call and differ only in
                    // the variant type they cast content to.
                    e0_2.b((content as VodMovieVariant).label, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120830)
                } else {
                    composer.V()
                }
                return A_2.a
            }
            else -> {
                val composer = o1 as d0.q_2
                val changed = (o2 as Number).toInt()
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Any kind other than 0 to 5 lands here, so content must be a
                    // VodSeriesVariant.
                    e0_2.b((content as VodSeriesVariant).label, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120830)
                } else {
                    composer.V()
                }
                return A_2.a
            }
        }
    }
}
