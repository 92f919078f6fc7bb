/*
 * Draws one date column of the guide header as a Compose function object. It compares the header's
 * timestamp with today's date in the device time zone. Offsets of -1, 0 and 1 each show their own
 * string resource, and any other offset shows the short weekday name. The date, formatted by the
 * supplied SimpleDateFormat, goes beneath the label.
 */
package app.guide

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.LocalAppTypography
import app.brarevel.ui.theme.AppColors as AppColorsKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Date header: a relative day label or the short weekday name, above the formatted date. */
class DateHeaderContent(val timestampMillis: Long, val dateFormat: SimpleDateFormat) :
    Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(surface: BoxScope, composer: Composer, changed: Int) {
        // The body is skipped only when the changed bits report no change and the composer allows
        // skipping; otherwise the column is composed.
        if ((changed and 0x11) != 16 || !composer.skipping) composer.invokeComposable(0) {
          Column(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), Arrangement.spacedBy(2.dp), Alignment.Start) {
            val composer = currentComposer
            // The zone and today's date are remembered on first composition, so while this header
            // stays composed its offsets are measured from the day it started, even after
            // midnight.
            var zoneValue = composer.rememberedValue()
            if (zoneValue === Composer.Empty) {
                zoneValue = ZoneId.systemDefault()
                composer.updateRememberedValue(zoneValue)
            }
            val id = zoneValue as ZoneId
            var dateValue = composer.rememberedValue()
            if (dateValue === Composer.Empty) {
                dateValue = LocalDate.now(id)
                composer.updateRememberedValue(dateValue)
            }
            val date = dateValue as LocalDate
            // Days between the header's date and today in the device time zone.
            val dayOffset = Instant.ofEpochMilli(
                timestampMillis
            ).atZone(
                id
            ).toLocalDate().toEpochDay() - date.toEpochDay()
            // Example: a header epoch day of 19002 against today's 19000 gives 2, which takes the
            // weekday branch, while 19000 gives 0 and one fixed label.
            val dayLabel: String
            if (dayOffset == -1L) {
                dayLabel = stringResource(2131755307)
            } else if (dayOffset == 0L) {
                dayLabel = stringResource(2131755305)
            } else if (dayOffset == 1L) {
                dayLabel = stringResource(2131755306)
            } else {
                // The weekday formatter sits in a replace group, so its remembered slot exists
                // only while this branch is taken, and it keeps the default locale from when it
                // was created.
                composer.startReplaceGroup(1461833336)
                var formatValue = composer.rememberedValue()
                if (formatValue === Composer.Empty) {
                    formatValue = SimpleDateFormat("EEE", Locale.getDefault())
                    composer.updateRememberedValue(formatValue)
                }
                dayLabel = (formatValue as SimpleDateFormat).format(Date(timestampMillis))
                composer.endReplaceGroup()
            }
            val localAppTheme = LocalAppTypography
            Text(dayLabel, style = localAppTheme.current.labelMedium)
            // The second line uses the caller's dateFormat, so its pattern and locale are set
            // outside this class.
            val date1 = Date(
                timestampMillis
            )
            val dateText = dateFormat.format(
                date1
            )
            val style = localAppTheme.current.bodySmall
            Text(dateText, color = AppColorsKt.TextSecondary, style = style)
          }
        } else
            composer.skipToGroupEnd()
    }
}
