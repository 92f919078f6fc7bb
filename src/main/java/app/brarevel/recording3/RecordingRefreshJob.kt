/*
 * Refreshes the recording manager, then calls finishJob() even when refresh throws.
 */
package app.brarevel.recording3

import app.brarevel.data.manager.recording.RecordingForegroundService
import app.backup.RecordingManager

suspend fun RecordingForegroundService.refreshRecordingJob(
    repository: RecordingManager,
) {
    try {
        repository.refresh()
    } finally {
        finishJob()
    }
}
