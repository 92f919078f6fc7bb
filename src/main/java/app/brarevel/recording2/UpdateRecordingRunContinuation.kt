package app.brarevel.recording2

import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.recorder.RecordingProgress
import manager.RecordingManagerImpl as ProviderRepository

/**
 * Writes only the progress counters by id with a fresh updatedAt; the other fields of the passed
 * recording are not saved.
 */
internal suspend fun updateRecordingRunContinuation(manager: ProviderRepository, recording: RecordingRunEntity, progress: RecordingProgress) {
    val updatedAt = System.currentTimeMillis()
    manager.recordingDao.updateProgress(
        progress.bytesWritten,
        progress.durationMs,
        progress.segmentCount,
        progress.lastWriteAt,
        updatedAt,
        recording.id
    )
}
