/*
 * Draws a fixed figure into whatever DrawScope it is invoked with: an outlined oval and a filled
 * centre circle in the given colour, plus a diagonal stroke only when the highlight flag is false.
 * Every size is a fraction of the scope's bounds, so the figure scales with the canvas.
 */
package app.brarevel.sync4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class CanvasGlowDrawer(val color: Color, val withHighlight: Boolean) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // The width is 11% of the shorter side, so a 100×50 canvas gets a 5.5 px stroke.
        val stroke = Stroke(width = scope.size.minDimension * 0.11f)
        // Inset 1.6 px on each horizontal side, the oval covers the middle 56% of the height, from
        // 22% down to 78%.
        scope.drawOval(
            color,
            Offset(1.6f, scope.size.height * 0.22f),
            Size(scope.size.width - 3.2f, scope.size.height * 0.56f),
            style = stroke,
        )
        scope.drawCircle(
            color = color,
            radius = scope.size.minDimension * 0.14f,
            center = scope.center,
        )
        // Without the highlight a diagonal line is drawn across the shape.
        if (!withHighlight) {
            // Runs from lower left to upper right, 18% in from each edge, as thick as the oval's
            // outline.
            scope.drawLine(
                color = color,
                start = Offset(scope.size.width * 0.18f, scope.size.height * 0.82f),
                end = Offset(scope.size.width * 0.82f, scope.size.height * 0.18f),
                strokeWidth = scope.size.minDimension * 0.11f,
            )
        }
    }
}
