package app.theme

import androidx.compose.ui.graphics.Color
import app.brarevel.ui.theme.AppColors

/**
 * The colours the first commit's category option button (app/chip/CategoryOptionItem, LazyItemRenderer's button kind)
 * names, in no file: its container, focused container and focused outline, each one of the app's colours.
 */
object ColorTokens {
    val containerColor: Color = AppColors.Card
    val focusedContainerColor: Color = AppColors.SurfaceFocused
    val borderColor: Color = AppColors.Accent
}
