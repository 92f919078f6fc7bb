/*
 * Serves as either a graphics-layer block or a draw block, reading a shared State each time it
 * runs. Modes 0 to 3 treat the argument as a GraphicsLayerScope and set both scales to the State's
 * value. Any other mode treats it as a DrawScope and draws a faint full ring, then an accent arc
 * whose sweep in degrees is the State's value.
 */
package app.chip

import app.brarevel.ui.theme.AppColors as AppColorsKt
import androidx.compose.runtime.State as d1_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope as I_2
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class GraphicsLayerAction(
    val progress: d1_2<*>,
    val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        // Modes 0 to 3 run identical code, and each sets both scales from the current progress
        // value.
        when (mode) {
            0 -> {
                val layer = p1 as I_2
                // The value is cast to Number, so an Int or Double state also works, but a
                // non-numeric value throws.
                layer.scaleX = (progress.value as Number).toFloat()
                layer.scaleY = (progress.value as Number).toFloat()
            }
            1 -> {
                val layer = p1 as I_2
                layer.scaleX = (progress.value as Number).toFloat()
                layer.scaleY = (progress.value as Number).toFloat()
            }
            2 -> {
                val layer = p1 as I_2
                layer.scaleX = (progress.value as Number).toFloat()
                layer.scaleY = (progress.value as Number).toFloat()
            }
            3 -> {
                val layer = p1 as I_2
                layer.scaleX = (progress.value as Number).toFloat()
                layer.scaleY = (progress.value as Number).toFloat()
            }
            else -> {
                val canvas = p1 as DrawScope
                // Stroke width in dp for both the track and the progress arc
                val strokeDp = 4f
                // Starting at -90 degrees puts the start at twelve o'clock, and the 360-degree
                // sweep draws a complete ring at 12% white as the track.
                canvas.drawArc(
                    Color.White.copy(alpha = 0.12f),
                    -90f,
                    360f,
                    false,
                    style = Stroke(with(canvas) { strokeDp.dp.toPx() }),
                )
                // The sweep equals the State value in degrees and runs clockwise from the top. For
                // example, 90 draws a quarter ring ending at three o'clock.
                canvas.drawArc(
                    AppColorsKt.Accent,
                    -90f,
                    (progress.value as Number).toFloat(),
                    false,
                    style = Stroke(with(canvas) { strokeDp.dp.toPx() }, cap = StrokeCap.Round),
                )
            }
        }
        // Unit is returned in every mode.
        return Unit
    }
}
