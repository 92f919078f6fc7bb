/*
 * Draws a short status word as TV Material label text in the primary text colour, on a patch of
 * the given colour with 8dp rounded corners.
 */
package badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/** A status word on a rounded patch of [color]. */
@Composable
fun StatusBadge(text: String, color: Color) {
    // Background comes before padding, so the coloured patch reaches 10dp past the text on each
    // side and 4dp above and below.
    Text(
        text,
        modifier = Modifier.background(color, RoundedCornerShape(8.dp)).padding(horizontal = 10.dp, vertical = 4.dp),
        color = AppColors.TextPrimary,
        style = MaterialTheme.typography.labelMedium,
    )
}
