package app.brarevel.theme

import androidx.compose.ui.graphics.Color
import app.brarevel.ui.theme.AppColors

/**
 * The palette the first commit's ui4/ConfirmDialogContent (the Drive account panel) names, in no file: its heading,
 * accent, name, caption and neutral button colours, each one of the app's colours ([AppColors]).
 */
object AppPalette {
    val labelColor: Color = AppColors.TextSecondary
    val accentColor: Color = AppColors.Accent
    val titleColor: Color = AppColors.TextPrimary
    val captionColor: Color = AppColors.Caption
    val neutralColor: Color = AppColors.TextTertiary
}
