package theme

import androidx.compose.ui.graphics.Color
import app.brarevel.ui.theme.AppColors

/**
 * The app's palette under the names browse2's LabelSurfaceContent and ChannelCardContent read: a chosen item's icon
 * and a card's new badge and favourite marker in the accent, muted text in the tertiary text colour, the loading
 * overlay's scrim and its badge in the progress track's colour; the movie poster tile's box (ui/MoviePosterTile) on the surface
 * colour, a category entry's count (ui/CategoryEntryRow) in the secondary text colour.
 */
object Palette {
    val iconSelected: Color get() = AppColors.Accent
    val textMuted: Color get() = AppColors.TextTertiary
    val textPrimary: Color get() = AppColors.TextPrimary
    val accent: Color get() = AppColors.Accent
    val scrim: Color get() = AppColors.Scrim
    val badgeBackground: Color get() = AppColors.ProgressTrack
    val surface: Color get() = AppColors.Surface
    val textSecondary: Color get() = AppColors.TextSecondary
}
