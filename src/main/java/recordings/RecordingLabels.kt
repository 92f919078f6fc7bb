package recordings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import java.text.DateFormat
import java.util.Date

// The texts of a recording's row (dashboard/RecordingLineContent, DashboardItemContent 2).

/** The recording's title: the programme's, or its channel's name when it records no programme. */
fun recordingTitle(recording: RecordingItem): String = recording.programTitle ?: recording.channelName

/**
 * The recording's own time label. The item keeps none (only its scheduled start and end), so there is none and the
 * row shows the scheduled range.
 */
fun recordingTimeLabel(recording: RecordingItem): String? = null

/** [timeMs] as a clock time in [format] (the user's clock format). */
fun formatTime(timeMs: Long, format: DateFormat): String = format.format(Date(timeMs))

/** The name of a recording's [status]. */
@Composable
fun recordingStatusLabel(status: RecordingStatus): String = stringResource(
    when (status) {
        RecordingStatus.SCHEDULED -> R.string.recording_status_scheduled
        RecordingStatus.RECORDING -> R.string.player_recording
        RecordingStatus.COMPLETED -> R.string.recording_status_completed
        RecordingStatus.FAILED -> R.string.sync_status_failed
        RecordingStatus.CANCELLED -> R.string.recording_status_cancelled
    },
)
