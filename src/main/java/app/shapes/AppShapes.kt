/*
 * Default corner radii run from 8 to 28 dp. Compose clamps pill's 999 dp to half the shorter side,
 * which rounds the ends fully.
 */
package app.shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

data class AppShapes(
    val small: RoundedCornerShape = RoundedCornerShape(12.dp),
    val medium: RoundedCornerShape = RoundedCornerShape(18.dp),
    val large: RoundedCornerShape = RoundedCornerShape(24.dp),
    val xSmall: RoundedCornerShape = RoundedCornerShape(8.dp),
    val xLarge: RoundedCornerShape = RoundedCornerShape(28.dp),
    val pill: RoundedCornerShape = RoundedCornerShape(999.dp),
)
