package theme

import androidx.compose.ui.graphics.Color
import app.brarevel.ui.theme.AppColors

/** The app's palette under the names browse2/LabelSurfaceContent reads: a chosen item's icon in the accent, muted text in the tertiary text colour. */
object Palette {
    val iconSelected: Color get() = AppColors.Accent
    val textMuted: Color get() = AppColors.TextTertiary
    val textPrimary: Color get() = AppColors.TextPrimary
}
