/*
 * Waits three seconds, then removes the foreground notification and stops the service only when no
 * recording is active or pending start.
 */
package app.brarevel.recording3

import android.app.Service
import app.brarevel.data.manager.recording.RecordingForegroundService
import kotlinx.coroutines.delay

suspend fun RecordingForegroundService.stopIdleForeground() {
    delay(3000L)
    // The check runs after the delay, so a start that arrives during the three seconds keeps the
    // service alive.
    if (state.activeRecordings <= 0 && state.pendingStarts <= 0) {
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        stopSelf()
    }
}
