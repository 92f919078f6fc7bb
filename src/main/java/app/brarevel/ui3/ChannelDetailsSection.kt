package app.brarevel.ui3

import android.content.Context
import app.guide.SequentialAction
import app.brarevel.domain.model.Channel
import chips.Chips
import dialogs.SelectionDialogs
import options.OptionSelectAction
import app.brarevel.ui.theme.AppColors

// Mode 0 renders the channel details header, mode 1 the options of the selection dialog.
class ChannelDetailsSection : b8.f_2 {
    @JvmField val mode: Int
    @JvmField val data: Any?
    @JvmField val selectedIndex: Int
    @JvmField val callback: Any?
    @JvmField val onDismiss: M7.e_2

    /**
     * Mode 0 stores a nullable Channel in data and an optional action in callback.
     */
    constructor(data: Channel?, selectedIndex: Int, callback: b8.a_2?, onDismiss: b8.a_2) {
        mode = 0
        this.data = data
        this.selectedIndex = selectedIndex
        this.callback = callback
        this.onDismiss = onDismiss
    }

    /**
     * Mode 1 stores the option list in data and a Context in callback; onDismiss holds the
     * per-option select callback.
     */
    constructor(data: List<*>, callback: Context, selectedIndex: Int, onDismiss: b8.c_2) {
        mode = 1
        this.data = data
        this.callback = callback
        this.selectedIndex = selectedIndex
        this.onDismiss = onDismiss
    }

    override fun e(scope: Any?, composerValue: Any?, flagsValue: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = composerValue as d0.q_2
                val flags = flagsValue as Int
                // The header is drawn unless the masked flags equal 16 and the composer allows a
                // skip.
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    val title = app.playback.H1_2.G(2131755428, composer)
                    val typography = d4.g0_2.a
                    val titleStyle = (composer.j(typography) as d4.f0_2).h
                    val accent = AppColors.Accent
                    val bold = g1.t_2.t
                    d4.e0_2.b(title, null, accent, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196992, 0, 65498)
                    val base = r0.m_2.b
                    // With no channel, only the title and hint are shown, and the group opened
                    // below is still closed at the end.
                    val channel = this.data as Channel?
                    if (channel != null) {
                        composer.b0(-1673522439)
                        val spacing = 8f
                        C.c_2.g(composer, C.v0_2.g(base, spacing))
                        // The format string receives selectedIndex and the channel name, in that
                        // order.
                        val channelLine = app.playback.H1_2.H(2131755170, arrayOf<Any?>(selectedIndex, channel.name), composer)
                        val bodyStyle = (composer.j(typography) as d4.f0_2).f
                        d4.e0_2.b(channelLine, null, y0.q_2.c, 0L, bold, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 196992, 0,
                            65498)
                        val channelRowStyle = com.google.android.gms.internal.auth.e_2.b(channel)
                        if (channelRowStyle.visible) {
                            composer.b0(-1672924542)
                            val count = channelRowStyle.count
                            var text: String?
                            if (count == null) {
                                composer.b0(-1672878012)
                                composer.p(false)
                                text = null
                            } else {
                                composer.b0(-1672878011)
                                text = app.playback.H1_2.H(2131755300, arrayOf<Any?>(count.toInt()), composer)
                                composer.p(false)
                            }
                            if (text == null) {
                                composer.b0(-192506741)
                                text = app.playback.H1_2.G(2131755301, composer)
                                composer.p(false)
                            } else {
                                composer.b0(-192512011)
                                composer.p(false)
                            }
                            C.c_2.g(composer, C.v0_2.g(base, spacing))
                            val onAction = this.callback as b8.a_2?
                            if (onAction != null) {
                                composer.b0(-1672543583)
                                val text2 = app.playback.H1_2.G(2131755922, composer)
                                val dismiss = this.onDismiss as b8.a_2
                                val changed = composer.f(dismiss) or composer.f(onAction)
                                var rememberedValue = composer.P()
                                // The combined action runs dismiss and then onAction; it is
                                // rebuilt when either of them changes.
                                if (changed || rememberedValue === d0.l.a) {
                                    rememberedValue = SequentialAction(dismiss, onAction, 4)
                                    composer.m0(rememberedValue)
                                }
                                ErrorState.ActionPrompt(text2, text, null, null, dismiss, rememberedValue as b8.a_2, composer, 0, 12)
                                composer.p(false)
                            } else {
                                composer.b0(-1671964472)
                                Chips.Tag(text, null, AppColors.Highlight, 0L, 0.0f, 0.0f, 0.0f, composer, 384, 122)
                                composer.p(false)
                            }
                        } else {
                            composer.b0(-1701782163)
                        }
                        composer.p(false)
                    } else {
                        composer.b0(-1701782163)
                    }
                    composer.p(false)
                    C.c_2.g(composer, C.v0_2.g(base, 8f))
                    val hint = app.playback.H1_2.G(2131755977, composer)
                    val hintStyle = (composer.j(typography) as d4.f0_2).l_2
                    d4.e0_2.b(hint, null, AppColors.TextTertiary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 384, 0,
                        65530)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            else -> {
                val composer = composerValue as d0.q_2
                val flags = flagsValue as Int
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    (this.data as List<*>).forEachIndexed { position, option ->
                        val value = (option as Number).toInt()
                        val label = SelectionDialogs.optionLabel(this.callback as Context, value)
                        // Only the option whose value equals selectedIndex passes its position;
                        // every other option passes -1.
                        val selectedPosition = if (selectedIndex == value) position else -1
                        val onSelect = this.onDismiss as b8.c_2
                        // Both the callback and the option value are keys, so each option keeps
                        // its own remembered handler.
                        val changed = composer.f(onSelect) or composer.d(value)
                        var rememberedValue = composer.P()
                        if (changed || rememberedValue === d0.l.a) {
                            rememberedValue = OptionSelectAction(onSelect, value, 2)
                            composer.m0(rememberedValue)
                        }
                        SelectionDialogs.SelectionOption(position, label, selectedPosition, null, rememberedValue as b8.a_2, composer, 0, 8)
                    }
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
        }
    }
}
