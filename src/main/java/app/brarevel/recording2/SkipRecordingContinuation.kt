package app.brarevel.recording2

import manager.RecordingManagerImpl as ProviderRepository
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result

/**
 * Only a SCHEDULED run can be skipped; it is kept as CANCELLED with end and completion times set,
 * not deleted.
 */
internal suspend fun skipRecordingContinuation(manager: ProviderRepository, recordingId: String): Result<Unit> {
    val recording = manager.recordingDao.findRunById(recordingId) ?: return Result.error("Recording not found")
    if (recording.status != RecordingStatus.SCHEDULED) return Result.error("Only scheduled recordings can be skipped.")
    // Both the manager's cancelAlarm and alarms.cancel run, so no pending start is left behind.
    manager.cancelAlarm(recordingId)
    manager.alarms.cancelAlarms(recordingId)
    val now = System.currentTimeMillis()
    manager.recordingDao.updateRun(
        recording.copy(
            status = RecordingStatus.CANCELLED,
            failureReason = "Skipped by user",
            endedAtMs = now,
            terminalAtMs = now,
            updatedAt = now
        )
    )
    return Result.success(Unit)
}
