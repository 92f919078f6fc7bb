package timeformat

import androidx.compose.runtime.staticCompositionLocalOf
import app.brarevel.domain.model.AppTimeFormat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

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

/** The clock formats as java.time formatters, as the programme list dialog (ProgramListDialogs) reads them. */
object TimeFormats {
    /** [format] in [locale]: the locale's short time style for SYSTEM, "h:mm a" or "HH:mm" when 12 or 24 hours are picked. */
    fun createFormatter(format: AppTimeFormat, locale: Locale): DateTimeFormatter = when (format) {
        AppTimeFormat.SYSTEM -> DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale)
        AppTimeFormat.TWELVE_HOUR -> DateTimeFormatter.ofPattern("h:mm a", locale)
        AppTimeFormat.TWENTY_FOUR_HOUR -> DateTimeFormatter.ofPattern("HH:mm", locale)
    }
}
