/*
 * Starts the given recording on the IO dispatcher, then calls finishJob() in a finally block, so
 * it runs whether the start succeeds, throws or is cancelled.
 */
package app.brarevel.recording3

import app.brarevel.data.manager.recording.RecordingForegroundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.backup.RecordingManager

suspend fun RecordingForegroundService.startRecordingJob(
    repository: RecordingManager,
    recordingId: String,
) {
    try {
        withContext(Dispatchers.IO) {
            repository.startRecording(recordingId)
        }
    } finally {
        finishJob()
    }
}
