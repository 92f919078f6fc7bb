/*
 * Renders one of two list entries depending on mode. Mode 0 draws a program row: the title on one
 * ellipsized line, a time line built from three formatted values, and an archive marker when the
 * program has one. Any other mode draws a channel card. It checks whether the channel id is in two
 * state-held sets and remembers a click handler built from the callback in data.
 */
package app.channel.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.chip.ContentSection
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The fields change meaning with mode. In mode 0, data is the Program, zone a ZoneId and the two
 * formatters are DateTimeFormatters. Otherwise, data is the channel click callback, zone is a
 * state handed to the click handler, and the formatter fields hold states of id sets.
 */
class ProgramDetailContent(
    val data: Any?,
    val zone: Any?,
    val timeFormatter: Any?,
    val endFormatter: Any?,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    composer.invokeComposable(0) {
                    val modifier = Modifier
                    Row(modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    val program = data as Program
                    Column(Modifier.weight(1f)) {
                    val formatArgs = arrayOfNulls<Any>(3)
                    val title = program.title
                    Text(title, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyLarge)
                    val instant = Instant.ofEpochMilli(program.startTime)
                    val zoneId = zone as ZoneId
                    // The time line formats the start time with timeFormatter, then the start and
                    // end times with endFormatter, all in the same zone. For example, a startTime
                    // of 0 is the epoch instant, shown in zoneId's local time.
                    formatArgs[0] = instant.atZone(zoneId).format(timeFormatter as DateTimeFormatter)
                    val localStartTime = Instant.ofEpochMilli(program.startTime).atZone(zoneId)
                    val endFormat = endFormatter as DateTimeFormatter
                    formatArgs[1] = localStartTime.format(endFormat)
                    formatArgs[2] = Instant.ofEpochMilli(program.endTime).atZone(zoneId).format(endFormat)

                    // All three slots are filled above, so requireNoNulls passes and the values
                    // become the resource's format arguments in order.
                    val str = stringResource(2131756083, *formatArgs.requireNoNulls())
                    Text(str, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                    }

                    if (program.hasArchive) {
                        val text = stringResource(2131755898)
                        Text(text, modifier.padding(start = 8.dp), color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelMedium)
                    }
                    }
                    }
                } else composer.skipToGroupEnd()
                return Unit
            }

            else -> {
                val channel = p1 as Channel
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // A channel id in the first set marks the card new, and one in the second marks it
                // live. With id 7 in only the second set, isNew is false and isLive is true.
                val expanded = ((timeFormatter as State<*>).value as Set<Any?>).contains(channel.id)
                val isPlaying = ((endFormatter as State<*>).value as Set<Any?>).contains(channel.id)
                val onChannelClick = data as (Channel, Long?) -> Unit
                val stateChanged = composer.changed(onChannelClick) or composer.changed(channel)
                val stateHolder = zone as State<*>
                val invalid = stateChanged or composer.changed(stateHolder)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ItemClickHandler(onChannelClick, channel, stateHolder, 1)
                    composer.updateRememberedValue(onClick)
                }
                composer.invokeComposable(0) {
                    ContentSection.ChannelCard(channel, onClick as () -> Unit, isNew = expanded, isLive = isPlaying)
                }
                return Unit
            }
        }
    }
}
