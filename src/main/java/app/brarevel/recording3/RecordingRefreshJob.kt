package app.brarevel.recording3

import app.brarevel.data.manager.recording.RecordingForegroundService
import repository.RecordingRepository

suspend fun RecordingForegroundService.refreshRecordingJob(
    repository: RecordingRepository,
) {
    // finishJob runs even when refresh fails.
    try {
        repository.refresh()
    } finally {
        finishJob()
    }
}
