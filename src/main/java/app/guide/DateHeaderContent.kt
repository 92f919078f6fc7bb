package app.guide

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import androidx.compose.foundation.layout.Arrangement
import layout.ColumnLayout
import androidx.compose.foundation.layout.ColumnScope
import layout.SurfaceScope
import node.ColorTokens
import resources.StringResources
import androidx.compose.runtime.Composer
import runtime.ComposerKt
import runtime.RememberMarker
import androidx.compose.material3.Typography
import app.brarevel.ui.theme.LocalAppTypography
import text.TextKt
import app.brarevel.ui.theme.AppColors as AppColorsKt
import androidx.compose.ui.Alignment
import ui.ComposedModifier
import androidx.compose.ui.Modifier

/** Date header: a relative day label or the short weekday name, above the formatted date. */
class DateHeaderContent(val timestampMillis: Long, val dateFormat: SimpleDateFormat) :
    Function3<SurfaceScope, Composer, Int, Unit> {
    override fun invoke(surface: SurfaceScope, composer: Composer, changed: Int) {
        // Runs the body only when the composer reports this group must execute, based on the
        // changed flags; otherwise the whole header is skipped and its previous output kept.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = ColumnScope.padding(Modifier.empty, 16, 10)
            val measurePolicy = ColumnLayout.measurePolicy(
                Arrangement.spacedBy(2),
                Alignment.start,
                composer,
                6
            )
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val modifier1 = ComposedModifier.materialize(composer, modifier)
            val nodeFactory = ColorTokens.nodeFactory
            // Node setup order matters: the node is created or reused first, then its measure
            // policy, locals, key hash and modifier are applied to that node.
            composer.startNode()
            if (composer.inserting)
                composer.createNode(nodeFactory)
            else
                composer.useNode()
            ComposerKt.updateNode(
                ColorTokens.setMeasurePolicy,
                composer,
                measurePolicy
            )
            ComposerKt.updateNode(
                ColorTokens.setLocalMap,
                composer,
                localMap
            )
            ComposerKt.updateKeyHash(composer, hashCode, ColorTokens.setKeyHash)
            ComposerKt.applyNode(
                composer, ColorTokens.onAttach
            )
            ComposerKt.updateNode(
                ColorTokens.setModifier,
                composer,
                modifier1
            )
            // The zone is remembered, so a device time zone change after first composition is not
            // picked up by this header.
            var zoneValue = composer.rememberedValue()
            if (zoneValue === RememberMarker.empty) {
                zoneValue = ZoneId.systemDefault()
                composer.updateRememberedValue(zoneValue)
            }
            val id = zoneValue as ZoneId
            // Today is remembered on first composition, so a header left on screen past midnight
            // keeps comparing against the earlier day.
            var dateValue = composer.rememberedValue()
            if (dateValue === RememberMarker.empty) {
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
            val dayLabel: String
            // Offsets -1, 0 and 1 map to fixed string resources; any other offset falls through to
            // the weekday name.
            if (dayOffset == -1L) {
                dayLabel = StringResources.groupString(composer, 1461827866, 2131755307, composer, false)
            } else if (dayOffset == 0L) {
                dayLabel = StringResources.groupString(composer, 1461829686, 2131755305, composer, false)
            } else if (dayOffset == 1L) {
                dayLabel = StringResources.groupString(composer, 1461831385, 2131755306, composer, false)
            } else {
                // The weekday formatter lives in its own replace group so its remembered slot
                // exists only while this branch is taken.
                composer.startReplaceGroup(1461833336)
                var formatValue = composer.rememberedValue()
                if (formatValue === RememberMarker.empty) {
                    // "EEE" gives the short weekday name in the default locale, captured once when
                    // first remembered.
                    formatValue = SimpleDateFormat("EEE", Locale.getDefault())
                    composer.updateRememberedValue(formatValue)
                }
                dayLabel = (formatValue as SimpleDateFormat).format(Date(timestampMillis))
                composer.end(false)
            }
            val localAppTheme = LocalAppTypography
            TextKt.text(
                dayLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false,
                0, 0, null, (composer.consume(localAppTheme) as Typography).labelMedium, composer, 0, 0, 65534
            )
            val date1 = Date(
                timestampMillis
            )
            // The caller's format decides the second line; the timestamp is formatted without the
            // remembered zone.
            val dateText = dateFormat.format(
                date1
            )
            val style = (composer.consume(
                localAppTheme
            ) as Typography).bodySmall
            TextKt.text(
                dateText, null, AppColorsKt.TextSecondary, 0L, null, 0L, null, 0L, 0, false,
                0, 0, null, style, composer, 384, 0, 65530
            )
            composer.end(true)
        } else
            composer.skipToGroupEnd()
    }
}
