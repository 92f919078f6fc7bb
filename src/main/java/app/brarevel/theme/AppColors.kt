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

    // The Live TV body's (ui2/CategoryScreenContent) colours, as packed longs: its side panel, its panel's and the
    // category's titles, secondary text, and its filter button's container, focused container and outline.
    @JvmField val panelBackground: Long = Colors.Surface.value.toLong()
    @JvmField val headerText: Long = Colors.Heading.value.toLong()
    @JvmField val titleText: Long = Colors.Heading.value.toLong()
    @JvmStatic fun secondaryText(): Long = Colors.TextSecondary.value.toLong()
    @JvmStatic fun buttonContainer(): Long = Colors.Card.value.toLong()
    @JvmStatic fun buttonFocusedContainer(): Long = Colors.SurfaceFocused.value.toLong()
    @JvmStatic fun borderColor(): Long = Colors.Accent.value.toLong()
}
