package app.brarevel.ui.theme

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import app.shapes.IconSet

/** Sizes the screens share: border widths and the 5 % TV overscan margins around each screen. */
object AppDimens {
    val BorderWidth = 1.dp
    val FocusBorderWidth = 2.dp
    val RailWidth = 220.dp
    val ScreenPaddingStart = 48.dp
    val ScreenPaddingTop = 27.dp
    val ScreenPaddingEnd = 48.dp
    val ScreenPaddingBottom = 27.dp
}

/** Corner shapes of buttons and rows (medium), panels (large) and channel cards (card). */
object AppShapes {
    val medium = RoundedCornerShape(12.dp)
    val large = RoundedCornerShape(20.dp)
    val card = RoundedCornerShape(14.dp)
}

/** The focus scale animation of cards and rows. */
object AppMotion {
    val scaleSpec: AnimationSpec<Float> = tween(durationMillis = 150, easing = FastOutSlowInEasing)
}

val LocalAppColors = staticCompositionLocalOf { AppColors }
val LocalAppDimens = staticCompositionLocalOf { AppDimens }
val LocalAppShapes = staticCompositionLocalOf { AppShapes }
val LocalAppTypography = staticCompositionLocalOf { Typography() }

/** material3's type scale in the app's font family (app/shapes/IconSet). */
private val AppTypography: Typography = Typography().run {
    val family = IconSet.icons
    Typography(
        displayLarge = displayLarge.copy(fontFamily = family), displayMedium = displayMedium.copy(fontFamily = family),
        displaySmall = displaySmall.copy(fontFamily = family), headlineLarge = headlineLarge.copy(fontFamily = family),
        headlineMedium = headlineMedium.copy(fontFamily = family), headlineSmall = headlineSmall.copy(fontFamily = family),
        titleLarge = titleLarge.copy(fontFamily = family), titleMedium = titleMedium.copy(fontFamily = family),
        titleSmall = titleSmall.copy(fontFamily = family), bodyLarge = bodyLarge.copy(fontFamily = family),
        bodyMedium = bodyMedium.copy(fontFamily = family), bodySmall = bodySmall.copy(fontFamily = family),
        labelLarge = labelLarge.copy(fontFamily = family), labelMedium = labelMedium.copy(fontFamily = family),
        labelSmall = labelSmall.copy(fontFamily = family),
    )
}

/** Wraps the app in its dark colour scheme and hands the palette, sizes, shapes and type down. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colorScheme = darkColorScheme(
        primary = AppColors.Accent,
        onPrimary = AppColors.OnAccent,
        secondary = AppColors.Selected,
        onSecondary = AppColors.TextPrimary,
        tertiary = AppColors.Highlight,
        background = AppColors.Background,
        onBackground = AppColors.TextPrimary,
        surface = AppColors.Surface,
        onSurface = AppColors.TextPrimary,
        surfaceVariant = AppColors.Card,
        onSurfaceVariant = AppColors.TextSecondary,
        outline = AppColors.Outline,
        scrim = AppColors.Scrim,
        error = AppColors.Error,
    )
    MaterialTheme(colorScheme = colorScheme, typography = AppTypography) {
        CompositionLocalProvider(
            LocalAppColors provides AppColors,
            LocalAppDimens provides AppDimens,
            LocalAppShapes provides AppShapes,
            LocalAppTypography provides MaterialTheme.typography,
            LocalContentColor provides AppColors.TextPrimary,
        ) {
            content()
        }
    }
}
