package app.brarevel.recording3

import app.brarevel.data.manager.recording.RecordingForegroundService
import repository.RecordingRepository

suspend fun RecordingForegroundService.stopRecordingJob(
    repository: RecordingRepository,
    recordingId: String,
) {
    // finishJob runs on failure or cancellation too.
    try {
        repository.stopRecording(recordingId)
    } finally {
        finishJob()
    }
}
