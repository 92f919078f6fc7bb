/*
 * Draws one program row of a lazy schedule list: a rounded box with the title on one ellipsized
 * line, above a row with the time range, the duration in minutes and, when the program has an
 * archive, a tag. The first row is treated as current while nowPlaying is set. That adds a tinted
 * background, a label above the title, and a bold, fully white title.
 */
package app.brarevel.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Program
import chips.Chips
import java.text.DateFormat
import java.util.Date
import app.brarevel.ui.theme.AppColors

class ProgramItem(
    @JvmField val programs: List<*>,
    @JvmField val nowPlaying: Program?,
    @JvmField val timeFormat: DateFormat
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, indexValue: Int, composerValue: Composer, flagsValue: Int) = composerValue.invokeComposable(0) {
        val index = indexValue
        run {
            // The entry must be a Program for the cast. nowPlaying itself is never compared with
            // it, only checked for null.
            val program = programs[index] as Program
            // Only the first entry is highlighted, and only while something is playing
            val isNow = index == 0 && nowPlaying != null
            val base: Modifier = Modifier
            val fillWidth = base.fillMaxWidth(1.0f)
            // The same 12 serves as both the corner radius and the inner padding.
            val padding = 12f
            // Clipping before background keeps the 8% accent tint inside the rounded corners;
            // other rows stay transparent.
            val modifier = fillWidth.clip(RoundedCornerShape(padding.dp)).background(if (isNow) AppColors.Accent.copy(alpha = 0.08f) else Color.Transparent)
            Box(modifier, contentAlignment = Alignment.TopStart) {
                val columnPadding = base.padding(padding.dp)
                Column(columnPadding, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    if (isNow) {
                        val liveLabel = stringResource(2131755429)
                        Text(liveLabel, color = AppColors.Accent, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
                        Spacer(base.height(4f.dp))
                    }
                    val title = program.title
                    // The current row's title is full white and bold; other titles are 80% white
                    // and medium weight.
                    Text(title, color = if (isNow) Color.White else Color.White.copy(alpha = 0.8f), fontWeight = if (isNow) FontWeight.Bold else FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyLarge)
                    Spacer(base.height(2f.dp))
                    Row(base, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // startTime and endTime go to Date, which takes milliseconds since the
                        // epoch, and both are formatted with the same timeFormat.
                        val startDate = Date(program.startTime)
                        val format = this@ProgramItem.timeFormat
                        val timeRange = stringResource(2131756962, format.format(startDate), format.format(Date(program.endTime)))
                        Text(timeRange, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
                        val gap = 8f
                        Spacer(base.width(gap.dp))
                        // durationMinutes is passed to its own resource rather than derived here
                        // from the start and end times.
                        val duration = stringResource(2131755617, program.durationMinutes)
                        Text(duration, color = AppColors.TextTertiary, style = MaterialTheme.typography.bodySmall)
                        // The spacing before the tag is added only along with the tag, so rows
                        // without an archive end right after the duration.
                        if (program.hasArchive) {
                            Spacer(base.width(gap.dp))
                            Chips.Tag(stringResource(2131755898), null, AppColors.Highlight, Color.Black)
                        }
                    }
                }
            }
        }
    }
}
