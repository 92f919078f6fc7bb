package app.brarevel.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's dark TV palette, one colour per role the screens name: text in three weights on the
 * dark surfaces, the accent for focus, selection and progress, and the status colours.
 */
object AppColors {
    val Surface = Color(0xFF161B22)
    val Highlight = Color(0xFF263040)
    val Accent = Color(0xFF4DA3FF)
    val TextPrimary = Color(0xFFF0F3F6)
    val TextSecondary = Color(0xFFADB6C2)
    val TextTertiary = Color(0xFF7D8793)
    val Heading = Color(0xFFFFFFFF)
    val Caption = Color(0xFF8B949E)
    val ProgressTrack = Color(0x33FFFFFF)
    val Error = Color(0xFFE5534B)
    val StatusNeutral = Color(0xFF30363D)
}
