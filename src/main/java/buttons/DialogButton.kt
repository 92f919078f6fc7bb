/*
 * Draws a TV Material button whose resting container colour comes from two flags, with primary
 * checked before outlined. A button with both flags set is therefore filled with the accent but
 * still gets the outlined frame, because the border reads outlined alone. Focus swaps in its own
 * container and content colours whatever the flags say.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/** A dialog's action button: [primary] filled with the accent, [outlined] drawn as a frame, else a plain card. */
@Composable
fun DialogButton(text: String, onClick: () -> Unit, enabled: Boolean = true, primary: Boolean = false, outlined: Boolean = false) {
    Button(
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.colors(
            containerColor = when {
                primary -> AppColors.Accent
                // A transparent container leaves the 1 dp frame as the only mark of the button's
                // edge.
                outlined -> Color.Transparent
                else -> AppColors.Card
            },
            contentColor = AppColors.TextPrimary,
            focusedContainerColor = AppColors.SurfaceFocused,
            focusedContentColor = AppColors.Heading,
        ),
        border = ButtonDefaults.border(
            border = if (outlined) Border(BorderStroke(1.dp, AppColors.TextSecondary)) else Border.None,
        ),
    ) {
        Text(text = text)
    }
}
