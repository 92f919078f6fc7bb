package app.channel.ui

import C.r0_2
import C.v0_2
import app.brarevel.domain.model.Channel
import app.playback.H1_2
import theme.ColorTokens

/**
 * Channel detail body: a heading row with the channel name and an action button, followed by
 * the channel list.
 */
class ChannelDetailSurface(
    @JvmField val onBack: b8.a_2,
    @JvmField val selected: Boolean,
    @JvmField val channel: Channel,
    @JvmField val onRetry: b8.a_2,
    @JvmField val onPlay: b8.a_2,
    @JvmField val hasNext: Boolean,
    @JvmField val onFavorite: b8.a_2,
    @JvmField val onPrevious: b8.a_2,
    @JvmField val onNext: b8.a_2,
    @JvmField val onShare: b8.a_2,
    @JvmField val entries: ArrayList<*>,
    @JvmField val sections: List<*>,
    @JvmField val onItemClick: b8.c_2,
    @JvmField val onItemFocus: b8.c_2,
    @JvmField val onItemToggle: b8.c_2,
    @JvmField val onClose: b8.a_2,
    @JvmField val channelName: String,
    @JvmField val onOpen: b8.a_2,
    @JvmField val style: w0.y_2,
) : b8.f_2 {
    /**
     * Draws a padded column with the heading row and then the list. The method returns without
     * drawing anything when the composer allows the group to be skipped.
     */
    override fun e(scope: Any?, composerParam: Any?, changedParam: Any?): Any? {
        val composer = composerParam as d0.q_2
        val changed = changedParam as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val modifier = r0.m_2.b
            // The padding of 24 applies on every side of the whole body, including the list.
            val paddedModifier = C.c_2.v(modifier, 24)
            val columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, composer, 0)
            val columnHash = java.lang.Long.hashCode(composer.T)
            val columnLocalMap = composer.l()
            val columnMaterialized = r0.a_2.c(composer, paddedModifier)
            val nodeConstructor = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = R0.g_2.f
            d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
            val setLocalMap = R0.g_2.e
            d0.r_2.H(setLocalMap, composer, columnLocalMap)
            val setCompositeHash = R0.g_2.g
            d0.r_2.y(composer, columnHash, setCompositeHash)
            val applyCompositeHash = R0.g_2.h
            d0.r_2.D(composer, applyCompositeHash)
            val setModifier = R0.g_2.d
            d0.r_2.H(setModifier, composer, columnMaterialized)

            // Heading row
            val headerModifier = C.c_2.z(v0_2.e(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 16, 7)
            val rowPolicy: r0_2 = C.p0_2.a(C.i.e, r0.c_2.w, composer, 54)
            val rowHash = java.lang.Long.hashCode(composer.T)
            val rowLocalMap = composer.l()
            val rowMaterialized = r0.a_2.c(composer, headerModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
            d0.r_2.H(setLocalMap, composer, rowLocalMap)
            x.g_2.e(rowHash, composer, setCompositeHash, composer, applyCompositeHash)
            d0.r_2.H(setModifier, composer, rowMaterialized)
            // The heading is built from a formatted string resource, with the channel name as its
            // single argument.
            val heading = H1_2.H(2131755059, arrayOf<Any?>(channelName), composer)
            val headingStyle = (composer.j(d4.g0_2.a) as d4.f0_2).g
            val headingColor = ColorTokens.textPrimary
            val weight = 1.0
            // The weight is the constant 1.0, so this check never fails here. It stays meaningful
            // only if the weight is made variable.
            if (!(weight > 0.0)) {
                D.a_2.a("invalid weight; must be greater than zero")
            }
            // The text takes weight 1 with fill, so the action button is pushed to the row's end
            // and the heading takes the remaining width.
            d4.e0_2.b(heading, C.d0_2(1.0f, true), headingColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 384, 0, 65528)
            val openAction = onOpen
            // The same onOpen action is used both as the button's click and for the clickable
            // modifier.
            d4.M_2.c(openAction, M3.F_2.v(modifier, false, null, null, openAction, 7), false, null, null, null, null, null, ComposeDialogs.slot15, composer, 0, 1020)
            composer.p(true)
            if (!(weight > 0.0)) {
                D.a_2.a("invalid weight; must be greater than zero")
            }

            // Channel list, rebuilt when any input changes
            val listModifier = C.d0_2(1.0f, false)
            val listSpacing = C.i.g(8)
            // Every captured input is checked. If any one changes, a new builder is created;
            // otherwise the remembered builder is reused and list items are not rebuilt. style and
            // onOpen are not among the checked inputs.
            var invalid = composer.f(onBack)
            invalid = invalid or composer.g(selected)
            invalid = invalid or composer.h(channel)
            invalid = invalid or composer.f(onRetry)
            invalid = invalid or composer.f(onPlay)
            invalid = invalid or composer.g(hasNext)
            invalid = invalid or composer.f(onFavorite)
            invalid = invalid or composer.f(onPrevious)
            invalid = invalid or composer.f(onNext)
            invalid = invalid or composer.f(onShare)
            invalid = invalid or composer.h(entries)
            invalid = invalid or composer.h(sections)
            invalid = invalid or composer.f(onItemClick)
            invalid = invalid or composer.f(onItemFocus)
            invalid = invalid or composer.f(onItemToggle)
            invalid = invalid or composer.f(onClose)
            var listContent = composer.P()
            // The builder is also created on first composition, when nothing is remembered yet.
            if (invalid || listContent === d0.l.a) {
                val builder = ChannelLazyColumnBuilder(
                    channel, onRetry, onFavorite, onNext, entries, onItemToggle, onBack, style, selected,
                    onPlay, hasNext, onPrevious, onShare, sections, onItemClick, onItemFocus, onClose
                )
                composer.m0(builder)
                listContent = builder
            }
            // Items are spaced 8 apart. The remembered builder supplies the items.
            C6.e_2.b(listModifier, null, null, listSpacing, null, null, false, null, listContent as b8.c_2, composer, 24576, 494)
            composer.p(true)
        } else {
            composer.V()
        }
        return M7.A_2.a
    }
}
