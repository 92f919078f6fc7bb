package app.brarevel.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.RecordingItem
import app.brarevel.playback2.shouldExecute
import palette.TimeColor
import palette.TitleColor
import recordings.formatTime
import recordings.recordingStatusLabel
import recordings.recordingTimeLabel
import recordings.recordingTitle
import timeformat.LocalAppTimeFormat
import timeformat.dateFormatFor

/**
 * A recording's row: case 2 of the R8-merged [DashboardItemContent], moved unchanged (its inlined row and column
 * nodes drawn as Row and Column, its Compose calls by their names): a bar in [color], the recording's title and its
 * time (its scheduled range in the user's clock format), then its status in [color].
 */
class RecordingLineContent(@JvmField val content: Any, @JvmField val color: Long) : (BoxScope, Composer, Int) -> Unit {
    /** For recording rows, as the bundle's own secondary constructor takes them. */
    constructor(color: Long, item: RecordingItem) : this(item, color)

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val modifier = Modifier
            val spacing = 10f
            composer.invokeComposable(0) {
                Row(modifier.fillMaxWidth().padding(12.dp, spacing.dp), Arrangement.spacedBy(spacing.dp), Alignment.CenterVertically) {
                    // Narrow 5 by 36 status bar drawn in the row color at 0.92 alpha.
                    val barModifier = modifier.size(5.dp, 36.dp)
                    Box(barModifier.clip(RoundedCornerShape(999.dp)).background(Color(color.toULong()).copy(alpha = 0.92f), RectangleShape))
                    // Weight 1 with fill true lets the text column take all width left after the
                    // bar.
                    Column(Modifier.weight(1.0f, true), Arrangement.spacedBy(3.dp)) {
                        val recording = content as RecordingItem
                        val title = recordingTitle(recording)
                        Text(title, color = TitleColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
                        var timeText = recordingTimeLabel(recording)
                        val timeFormat = LocalAppTimeFormat.current
                        // The date format is rebuilt only when the app time format changes.
                        val dateFormat = remember(timeFormat.ordinal) { dateFormatFor(timeFormat) }
                        // Without a ready time label, the text falls back to a range of scheduled
                        // start and end formatted with the remembered DateFormat.
                        if (timeText == null) {
                            timeText = stringResource(
                                2131756611,
                                formatTime(recording.scheduledStartMs, dateFormat),
                                formatTime(recording.scheduledEndMs, dateFormat),
                            )
                        }
                        Text(timeText, color = TimeColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.labelSmall)
                    }
                    // The text column is closed, so the status label is laid out in the row to the
                    // right of it.
                    Text(recordingStatusLabel((content as RecordingItem).status), color = Color(color.toULong()), maxLines = 1,
                        style = MaterialTheme.typography.labelSmall)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
