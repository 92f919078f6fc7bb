package app.brarevel.ui3

import app.playback.ErrorAction
import app.brarevel.ui.theme.AppColors as AppColorsKt

class StateTextContent(
    @JvmField val state: ErrorAction,
    @JvmField val kind: Int,
) : Function3<C.t_2, d0.q_2, Int, Unit> {
    /**
     * Kind 0 draws the mode label in the fixed color with 14 by 8 padding; every other kind uses
     * 24 by 8 padding.
     */
    override fun invoke(surfaceScope: C.t_2, composer: d0.q_2, bits: Int) {
        when (kind) {
            0 -> if (composer.S(bits and 1, (bits and 0x11) != 16)) {
                val label = PlayerOverlays.resolveModeLabel(state, composer)
                val zero = y0.q_2.c
                d4.e0_2.b(
                    label, C.c_2.w(r0.m_2.b, 14, 8), zero, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 432, 0, 131064
                )
            } else {
                composer.V()
            }

            else -> if (composer.S(bits and 1, (bits and 0x11) != 16)) {
                val label = PlayerOverlays.resolveModeLabel(state, composer)
                // Only RETRY gets the retry color; every other action keeps the fixed color used
                // by kind 0.
                val zero = if (state == ErrorAction.RETRY) {
                    AppColorsKt.Accent
                } else {
                    y0.q_2.c
                }
                d4.e0_2.b(
                    label, C.c_2.w(r0.m_2.b, 24, 8), zero, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 48, 0, 131064
                )
            } else {
                composer.V()
            }
        }
    }
}
