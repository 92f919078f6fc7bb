package app.brarevel.util2

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat as FontFileMapper
import app.brarevel.data.manager.recording.RecordingForegroundService

/** Starting a recording's capture, moved out of the R8-merged [AppUtils] companion (same member, same behaviour). */
object RecordingCommands {
    /** Arranque del servicio de captura. */
    @JvmStatic
    fun startCaptureService(context: Context, ex: String) {
        val intent = Intent(context, RecordingForegroundService::class.java)
            .setAction("app.brarevel.data.recording.service.START_CAPTURE")
            .putExtra("recording_id", ex)
        FontFileMapper.startForegroundService(context, intent)
    }
}
