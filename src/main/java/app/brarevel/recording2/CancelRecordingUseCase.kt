/*
 * Cancels one recording run: it stops any active capture, cancels its alarms, marks the run
 * CANCELLED, disables its schedule and, when the run has a recurring rule, cancels every other run
 * of that rule the same way. All reads and writes go through the repository's recordingDao,
 * scheduleDao and alarms, and every changed row gets the same timestamp.
 */
package app.brarevel.recording2

import manager.RecordingManagerImpl as CategorySearchAction
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result

internal class CancelRecordingUseCase(
    private val repository: CategorySearchAction,
    private val recordingId: String,
) {
    suspend operator fun invoke(): Result<Unit> {
        // A missing run returns an error before anything is stopped or written.
        val run = repository.recordingDao.findRunById(recordingId)
            ?: return Result.error("Recording not found")
        repository.stopActiveRecording(recordingId)
        repository.alarms.cancelAlarms(recordingId)
        val now = System.currentTimeMillis()
        // One timestamp is shared so endedAtMs, terminalAtMs and updatedAt are equal.
        repository.recordingDao.updateRun(
            run.copy(
                status = RecordingStatus.CANCELLED,
                endedAtMs = now,
                terminalAtMs = now,
                updatedAt = now,
            ),
        )
        val schedule = repository.scheduleDao.getScheduleById(run.scheduleId)
        // A run whose schedule no longer exists is still cancelled; only the disable step is
        // skipped.
        if (schedule != null) {
            repository.scheduleDao.updateSchedule(
                schedule.copy(
                    enabled = false,
                    updatedAt = now,
                ),
            )
        }
        val recurringRuleId = run.recurringRuleId ?: return Result.success(Unit)
        // Other runs of the same recurring rule are cancelled as well
        repository.recordingDao.findRunsByRecurringRuleId(recurringRuleId).forEach { other ->
            if (other.id != recordingId) {
                // The run handled above is skipped, so its alarms are not cancelled twice and its
                // row is not written again.
                repository.alarms.cancelAlarms(other.id)
                repository.recordingDao.updateRun(
                    other.copy(
                        status = RecordingStatus.CANCELLED,
                        endedAtMs = now,
                        terminalAtMs = now,
                        updatedAt = now,
                    ),
                )
            }
        }
        return Result.success(Unit)
    }
}
