package app.brarevel.multiview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * A list's scroll strips, shown by an AnimatedVisibility while more lies above (kind 6) or below (kind 7): a full-width
 * strip 48 high fading from the background into the list, rounded on its outer edge, with an arrow. The first commit's
 * PluginUiContent cases 6 and 7 (the merged class; the file stays out), moved, their hand-emitted box drawn as the Box it
 * compiles from, their Compose calls by their names (`t7.g_2.x` a vertical gradient, `y0.q_2.c` white, the TV
 * typography's `n` labelMedium). Drawn by nothing: the list they belong to is in no file.
 */
class ScrollStripContent(val kind: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Both kinds have no skip check: the box and arrow are emitted on every call whatever changed holds.
        when (kind) {
            6 -> with(scope as AnimatedVisibilityScope) {
                        composer.invokeComposable(0) {
                            val modifier = Modifier
                            // Full-width strip 48 high, filled with a gradient from background at 0.9
                            // alpha to transparent, with radius 26 on the first two corners only.
                            val sized = modifier.fillMaxWidth(1.0f).height(48f.dp)
                            val startColor = AppColors.Background.copy(alpha = 0.9f)
                            val endColor = Color.Transparent
                            val brush = Brush.verticalGradient(listOf(startColor, endColor))
                            val radius = 26f
                            Box(sized.background(brush, RoundedCornerShape(radius.dp, radius.dp, 0f.dp, 0f.dp)), Alignment.TopCenter) {
                                val arrowColor = Color.White.copy(alpha = 0.55f)
                                // Upward arrow glyph at 0.55 alpha, offset 8 on one side.
                                Text("\u25b2", modifier.padding(top = 8f.dp), arrowColor, style = MaterialTheme.typography.labelMedium)
                            }
                        }
                    }
            // Mirror of kind 6: the gradient runs the other way, the two rounded corners are the
            // other pair, and the arrow sits at the bottom.
            else -> with(scope as AnimatedVisibilityScope) {
                        composer.invokeComposable(0) {
                            val modifier = Modifier
                            val sized = modifier.fillMaxWidth(1.0f).height(48f.dp)
                            val startColor = Color.Transparent
                            val endColor = AppColors.Background.copy(alpha = 0.9f)
                            val brush = Brush.verticalGradient(listOf(startColor, endColor))
                            val radius = 26f
                            // Corner radii here are (0, 0, 26, 26), the reverse of kind 6, so the
                            // rounded edge faces the opposite way.
                            Box(sized.background(brush, RoundedCornerShape(0f.dp, 0f.dp, radius.dp, radius.dp)), Alignment.BottomCenter) {
                                val arrowColor = Color.White.copy(alpha = 0.55f)
                                // Downward arrow glyph, offset 8 on the opposite side from kind 6.
                                Text("\u25bc", modifier.padding(bottom = 8f.dp), arrowColor, style = MaterialTheme.typography.labelMedium)
                            }
                        }
                    }
        }
    }
}
