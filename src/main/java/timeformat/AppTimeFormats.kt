package timeformat

import androidx.compose.runtime.staticCompositionLocalOf
import app.brarevel.domain.model.AppTimeFormat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The user's clock format, provided at the root of MainActivity's content from the settings, so
 * programme times follow it everywhere below.
 */
val LocalAppTimeFormat = staticCompositionLocalOf { AppTimeFormat.SYSTEM }

/**
 * Formatter of clock times in the chosen format: the locale's short time style for SYSTEM, "h:mm a"
 * or "HH:mm" when the user picked 12 or 24 hours.
 */
fun dateFormatFor(format: AppTimeFormat): DateFormat = when (format) {
    AppTimeFormat.SYSTEM -> DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    AppTimeFormat.TWELVE_HOUR -> SimpleDateFormat("h:mm a", Locale.getDefault())
    AppTimeFormat.TWENTY_FOUR_HOUR -> SimpleDateFormat("HH:mm", Locale.getDefault())
}
