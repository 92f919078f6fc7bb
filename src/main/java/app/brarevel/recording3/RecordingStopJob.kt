/*
 * Stops the given recording in the caller's context and calls finishJob() afterward, even after an
 * exception or cancellation.
 */
package app.brarevel.recording3

import app.brarevel.data.manager.recording.RecordingForegroundService
import app.backup.RecordingManager

suspend fun RecordingForegroundService.stopRecordingJob(
    repository: RecordingManager,
    recordingId: String,
) {
    try {
        repository.stopRecording(recordingId)
    } finally {
        finishJob()
    }
}
