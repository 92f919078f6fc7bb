package app.brarevel.theme

import androidx.compose.ui.graphics.Color
import app.brarevel.ui.theme.AppColors

/**
 * The colours the first commit's category pick row (app/channel/ui/CategoryPickItem, kind 0 of CategoryListItemContent)
 * names, in no file: its text, a focused toggle, a picked one and an idle one, each one of the app's colours.
 */
object ColorTokens {
    val contentColor: Color = AppColors.TextPrimary
    val focusedColor: Color = AppColors.Accent
    val selectedColor: Color = AppColors.Selected
    val containerColor: Color = AppColors.Card
}
