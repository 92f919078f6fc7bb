/*
 * Lays out a chip's text inside its Surface. The label comes first, always on one line, and
 * optional supporting text follows below it. Horizontal padding comes from the spacing value and
 * vertical padding is fixed. The caller's line limit and text style apply only to the supporting
 * text.
 */
package app.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

class ChipSurfaceContent(
    private val spacing: Int,
    private val chip: ChipOption,
    private val maxLines: Int,
    private val rowTextStyle: TextStyle
) {
    @Composable
    fun Content() {
        // The spacing value is used as inner horizontal padding in dp, not as a gap between chips.
        // For example, 14 gives 14.dp on each side and 10.dp above and below.
        Column(
            modifier = Modifier.padding(horizontal = spacing.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The label ignores maxLines and rowTextStyle, and always uses labelLarge cut to one
            // line with an ellipsis.
            Text(
                chip.label,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )
            // Blank supporting text is treated as absent.
            val supportingText = chip.supportingText?.takeUnless { it.isBlank() }
            if (supportingText != null) {
                Text(
                    supportingText,
                    color = AppColors.TextSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = rowTextStyle
                )
            }
        }
    }
}
