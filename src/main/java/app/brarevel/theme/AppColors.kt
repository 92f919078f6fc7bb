package app.brarevel.theme

import androidx.compose.ui.graphics.Color
import app.brarevel.ui.theme.AppColors as Colors

/**
 * The colours the first commit's EPG override candidate row (async/EpgCandidateItem) names, in no file: its surface,
 * the current mapping's and a focused row's container, its content and its focused outline, each one of the app's
 * colours ([Colors]).
 */
object AppColors {
    val DarkSurface: Color = Colors.Surface
    val DarkBorder: Color = Colors.SurfaceFocused
    val DarkCard: Color = Colors.Card
    val DarkOutline: Color = Colors.Outline
}
