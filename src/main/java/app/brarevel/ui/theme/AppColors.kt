package app.brarevel.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's dark TV palette, one colour per role the screens name: text in three weights on the
 * dark surfaces, the accent for focus, selection and progress, and the status colours.
 */
object AppColors {
    val Background = Color(0xFF0B0F14)
    val Surface = Color(0xFF161B22)
    val Card = Color(0xFF1E2530)
    val Panel = Color(0xFF1A2029)
    val SurfaceFocused = Color(0xFF2D3A4D)
    val Outline = Color(0xFF3D4654)
    val Scrim = Color(0xCC05070A)
    val Highlight = Color(0xFFFFC857)
    val Accent = Color(0xFF4DA3FF)
    val OnAccent = Color(0xFF0B0F14)
    val Selected = Color(0xFF1F6FEB)
    val TextPrimary = Color(0xFFF0F3F6)
    val TextSecondary = Color(0xFFADB6C2)
    val TextTertiary = Color(0xFF7D8793)
    val Heading = Color(0xFFFFFFFF)
    val Caption = Color(0xFF8B949E)
    val ProgressTrack = Color(0x33FFFFFF)
    val Error = Color(0xFFE5534B)
    val Live = Color(0xFFFF4D4D)
    val StatusNeutral = Color(0xFF30363D)
}

// The roles the Java screens read, as the packed colour values their compiled calls take.
@JvmField val ACCENT: Long = AppColors.Accent.value.toLong()
@JvmField val TEXT_PRIMARY: Long = AppColors.TextPrimary.value.toLong()
@JvmField val TEXT_SECONDARY: Long = AppColors.TextSecondary.value.toLong()
@JvmField val TEXT_TERTIARY: Long = AppColors.TextTertiary.value.toLong()
@JvmField val HEADING: Long = AppColors.Heading.value.toLong()
@JvmField val PANEL_BACKGROUND: Long = AppColors.Panel.value.toLong()
@JvmField val CARD_BACKGROUND: Long = AppColors.Card.value.toLong()
@JvmField val SURFACE_FOCUSED: Long = AppColors.SurfaceFocused.value.toLong()
@JvmField val OUTLINE: Long = AppColors.Outline.value.toLong()
@JvmField val SELECTED: Long = AppColors.Selected.value.toLong()
@JvmField val SURFACE: Long = AppColors.Surface.value.toLong()
