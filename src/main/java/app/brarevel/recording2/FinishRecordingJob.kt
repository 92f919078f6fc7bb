package app.brarevel.recording2

import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result
import browse.RecordingStore
import manager.RecordingManagerImpl as ProviderRepository

suspend fun ProviderRepository.finishRecording(runId: String): Result<Unit> {
    val runRecord = (dao as RecordingStore).findRunById(runId)
        ?: return Result.error("Recording not found")

    // The recorder and the tracker are stopped before the status is written, so a stored final
    // status never coexists with a live capture.
    stopActiveRecording(runId)
    runTracker.stop(runId)

    val now = System.currentTimeMillis()
    // Only a run that was actually recording counts as completed; scheduled or any other status
    // becomes cancelled.
    val nextStatus = when (runRecord.status) {
        RecordingStatus.RECORDING -> RecordingStatus.COMPLETED
        RecordingStatus.SCHEDULED -> RecordingStatus.CANCELLED
        else -> RecordingStatus.CANCELLED
    }

    (dao as RecordingStore).updateRun(
        runRecord.copy(
            status = nextStatus,
            endedAtMs = now,
            terminalAtMs = now,
            updatedAt = now
        )
    )

    return Result.success(Unit)
}
