package app.chip

import app.brarevel.ui.theme.AppColors as AppColorsKt
import d0.d1_2
import y0.I_2

class GraphicsLayerAction(
    val progress: d1_2<*>,
    val mode: Int,
) : Function1<Any?, Any?> {
    /**
     * The mode is fixed at construction, so a single instance always takes the same branch; p1
     * must match that branch's cast.
     */
    override fun invoke(p1: Any?): Any {
        // Modes 0 to 3 run identical code, and each sets both h and j from the current progress
        // value.
        when (mode) {
            0 -> {
                val layer = p1 as I_2
                // The value is read through the Number cast, so any numeric progress type works,
                // but a non-number throws ClassCastException.
                layer.h((progress.value as Number).toFloat())
                layer.j((progress.value as Number).toFloat())
            }
            1 -> {
                val layer = p1 as I_2
                layer.h((progress.value as Number).toFloat())
                layer.j((progress.value as Number).toFloat())
            }
            2 -> {
                val layer = p1 as I_2
                layer.h((progress.value as Number).toFloat())
                layer.j((progress.value as Number).toFloat())
            }
            3 -> {
                val layer = p1 as I_2
                layer.h((progress.value as Number).toFloat())
                layer.j((progress.value as Number).toFloat())
            }
            else -> {
                // Every mode other than 0 to 3 treats p1 as a canvas and draws a full track, then
                // a partial arc over it.
                val canvas = p1 as A0.e_2
                // Stroke width in dp for both the track and the progress arc
                val strokeDp = 4f
                // The track starts at -90 degrees and sweeps 360 at 12% alpha, so it is drawn
                // before the arc and ends up underneath it.
                A0.e_2.g(
                    canvas,
                    y0.q_2.b(0.12f, y0.q_2.c),
                    -90f,
                    360f,
                    0L,
                    0L,
                    A0.i(canvas.u(strokeDp), 0f, 0, 0, 30),
                    880,
                )
                // The sweep here is the raw progress value in degrees, not a fraction; for example
                // a value of 180 draws half a ring.
                A0.e_2.g(
                    canvas,
                    AppColorsKt.Accent,
                    -90f,
                    (progress.value as Number).toFloat(),
                    0L,
                    0L,
                    A0.i(canvas.u(strokeDp), 0f, 1, 0, 26),
                    880,
                )
            }
        }
        // The caller always gets Unit back.
        return Unit
    }
}
