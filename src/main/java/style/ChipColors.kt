package style

import androidx.compose.ui.graphics.Color
import app.brarevel.ui.theme.AppColors

/** The detail line colours of the first commit's VOD action chip label (app/channel/ui/VodActionChipContent), in no file: dark on the focused chip, else the secondary text colour. */
object ChipColors {
    val focusedDetail: Color = Color.Black.copy(alpha = 0.7f)
    val detail: Color = AppColors.TextSecondary
}
