/*
 * Renders a now-playing row with a 16:9 player area on the left and the channel and programme
 * details in the remaining width. Nothing is fetched or stored here: invoke reads the constructor
 * values, and logoState is the only mutable input, read through its value during composition. The
 * left area shows the player surface when logoRequest is present and a no-signal label otherwise.
 * The right side falls back to a no-channel or no-programme label when channel or program is null.
 * A progress bar appears only while currentTime lies inside the programme's start-to-end span.
 */
package app.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.PlayerSurfaceMode as ListState
import app.brarevel.playback.PlayerEngine as PlayerEvents
import app.brarevel.playback.ResizeMode
import app.chip.ContentSection.ChannelLogo
import app.chip.ContentSection.PlayerControls as PlayerSurface
import app.brarevel.ui.theme.AppColors.Accent
import app.brarevel.ui.theme.AppColors.ProgressTrack
import app.brarevel.ui.theme.AppColors.TextPrimary
import app.brarevel.ui.theme.AppColors.TextSecondary
import java.text.DateFormat
import java.util.Date

/**
 * Holds one snapshot of what the row shows; currentTime is compared against the program's
 * startTime and endTime, and timeFormat formats those same values through Date, so all three are
 * treated as epoch milliseconds.
 */
class NowPlayingContent(
    val channel: Channel?,
    val program: Program?,
    val logoRequest: PlayerEvents?,
    val isFavorite: Boolean,
    val logoState: MutableState<ListState>,
    val timeFormat: DateFormat,
    val currentTime: Long
) {
    /**
     * Declared as an operator so an instance is composed by calling it directly with a BoxScope.
     */
    @Composable
    operator fun invoke(surfaceScope: BoxScope) {
        Row(
            modifier = Modifier.fillMaxSize().padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box takes the full row height and derives its width from the 16:9 ratio; the
            // black rounded background draws the frame, and the clip keeps the player surface
            // inside the rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .aspectRatio(16f / 9f)
                    .background(Color.Black, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Read once into a local so the null check and the call both use the same
                // reference.
                val logoReq = this@NowPlayingContent.logoRequest
                if (logoReq != null) {
                    // Reading logoState.value here makes this composable recompose whenever that
                    // state changes.
                    PlayerSurface(logoReq, logoState.value, Modifier.fillMaxSize(), ResizeMode.FIT)
                    // When isFavorite is true, a small accent spinner is drawn over the centre of
                    // the player surface.
                    if (isFavorite) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = Accent,
                            strokeWidth = 2.dp
                        )
                    }
                } else {
                    Column(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.tv_no_signal),
                            color = TextSecondary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
            val channel = this@NowPlayingContent.channel
            if (channel != null) {
                // weight(1f) gives this column whatever width the 16:9 box leaves in the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ChannelLogo(channel.name, channel.logoUrl, Modifier.size(32.dp), RoundedCornerShape(8.dp))
                        // A positive number is prefixed, so number 5 and name "News" give "5.
                        // News"; a number of 0 or below shows the name alone.
                        val channelNameKey = if (channel.number > 0) "${channel.number}. ${channel.name}" else channel.name
                        Text(
                            text = channelNameKey,
                            color = TextPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                    val program = this@NowPlayingContent.program
                    if (program != null) {
                        Text(
                            text = program.title,
                            color = TextPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // Start and end are joined by an en dash, for example "20:00 – 21:00" with
                        // a 24-hour format.
                        Text(
                            text = timeFormat.format(Date(program.startTime)) + " \u2013 " +
                                timeFormat.format(Date(program.endTime)),
                            color = TextSecondary,
                            style = MaterialTheme.typography.labelSmall
                        )
                        // The airing check below is half-open: with start 1000 and end 2000, now =
                        // 1000 shows the bar but now = 2000 hides it.
                        val startTime = program.startTime
                        val endTime = program.endTime
                        val now = currentTime
                        // Show the progress bar only while the programme is airing
                        if (now < endTime && startTime <= now) {
                            @Suppress("UNCHECKED_CAST")
                            val progress = remember(now, program) { ProgramProgress(now, program, 0) as () -> Float }
                            // The bar spans 60% of the column width and is 3dp high.
                            LinearProgressIndicator(
                                progress = progress,
                                modifier = Modifier.fillMaxWidth(0.6f).height(3.dp),
                                color = Accent,
                                trackColor = ProgressTrack
                            )
                        }
                        // Blank or whitespace-only descriptions are skipped rather than leaving an
                        // empty two-line gap.
                        if (program.description.isNotBlank()) {
                            Text(
                                text = program.description,
                                color = TextSecondary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    } else {
                        // A selected channel with no program still shows its logo and name above
                        // this label.
                        Text(
                            text = stringResource(R.string.tv_no_programme),
                            color = TextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            } else {
                // Also weighted so the label takes the same space the detail column would, keeping
                // the player box size unchanged.
                Text(
                    text = stringResource(R.string.tv_no_channel_selected),
                    modifier = Modifier.weight(1f),
                    color = TextSecondary,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}
