package app.brarevel.data.manager.recording

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.brarevel.util2.RecordingCommands

/**
 * Fired by the START and STOP alarms of a scheduled recording: hands the run to
 * [RecordingForegroundService], which does the capture work.
 */
class RecordingAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val recordingId = intent.getStringExtra(RecordingForegroundService.EXTRA_RECORDING_ID) ?: return
        // A start goes through the capture service's start command (RecordingCommands).
        if (intent.action == ACTION_START) return RecordingCommands.startCaptureService(context, recordingId)
        val serviceAction = when (intent.action) {
            ACTION_STOP -> RecordingForegroundService.ACTION_STOP_CAPTURE
            else -> return
        }
        val serviceIntent = Intent(context, RecordingForegroundService::class.java)
            .setAction(serviceAction)
            .putExtra(RecordingForegroundService.EXTRA_RECORDING_ID, recordingId)
        ContextCompat.startForegroundService(context, serviceIntent)
    }

    companion object {
        const val ACTION_START = "app.brarevel.data.recording.action.START"
        const val ACTION_STOP = "app.brarevel.data.recording.action.STOP"
    }
}
