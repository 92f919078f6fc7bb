/*
 * Brings stored recordings back in line with the clock by preparing the repository and refreshing
 * statuses, then handling scheduled entries, then in-progress ones. A scheduled entry whose end
 * has passed is marked failed, and any other gets its start alarm armed again. An in-progress
 * entry past its end is marked expired; any other is resumed or marked failed. Any thrown
 * exception becomes an error Result.
 */
package app.brarevel.recording2

import manager.RecordingManagerImpl as ProviderRepository
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result

class ReconcileRecordingState(
    private val recordingRepository: ProviderRepository,
) {
    suspend operator fun invoke(): Result<Unit> {
        // Any exception from the steps below goes to the failure branch of fold, which uses a
        // fallback text when the message is null.
        return runCatching {
            // These two calls run before the DAO reads, so the filters see whatever state they
            // leave.
            recordingRepository.prepare()
            recordingRepository.checkStatuses()
            val stillScheduled = recordingRepository.recordingDao.getAll()
                .filter { it.scheduleEnabled && it.status == RecordingStatus.SCHEDULED }
            stillScheduled.forEach { entity ->
                if (entity.scheduledEndMs <= System.currentTimeMillis()) {
                    recordingRepository.markFailed(
                        entity.id,
                        "Recording window expired before capture started.",
                        RecordingFailureCategory.UNKNOWN,
                    )
                } else {
                    val result = recordingRepository.alarms.scheduleExactAlarm(
                        "app.brarevel.data.recording.action.START",
                        entity.scheduledStartMs,
                        entity.id,
                    )
                    // Only an error marks the entry failed, using that error's message.
                    if (result is Result.Error) {
                        recordingRepository.markFailed(
                            entity.id,
                            result.message,
                            RecordingFailureCategory.UNKNOWN,
                        )
                    }
                }
            }

            // Recordings left in progress by a stopped process are either expired or resumed.
            recordingRepository.recordingDao.getInProgress()
                .forEach { entity ->
                    if (entity.scheduledEndMs <= System.currentTimeMillis()) {
                        recordingRepository.markExpired(entity.id)
                    } else if (!recordingRepository.resumeCapture(entity.id)) {
                        recordingRepository.markFailed(
                            entity.id,
                            "Recording was interrupted after the app process stopped. Capture was not resumed to avoid overwriting the existing recording.",
                            RecordingFailureCategory.UNKNOWN,
                        )
                    }
                }
        }.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { e -> Result.error(e.message ?: "Failed to reconcile recording state", e) },
        )
    }
}
