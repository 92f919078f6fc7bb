package theme

import androidx.compose.ui.graphics.Color
import app.brarevel.ui.theme.AppColors

/** The app's palette under the names app/guide/CategoryCardContent reads (AppColors' own colours). */
object ColorTokens {
    val accent: Color get() = AppColors.Accent
    val textPrimary: Color get() = AppColors.TextPrimary
    val textSecondary: Color get() = AppColors.TextSecondary
}
