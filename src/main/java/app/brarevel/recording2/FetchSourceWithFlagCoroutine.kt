package app.brarevel.recording2

import manager.RecordingManagerImpl as ProviderRepository
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result

/**
 * Turns a recording on or off and keeps its schedule, stored run and alarm in step; every step
 * uses one shared updatedAt timestamp.
 */
internal suspend fun fetchSourceWithFlagCoroutine(
    enabled: Boolean,
    manager: ProviderRepository,
    recordingId: String
): Result<Unit> {
    // The exact-alarm check runs only when enabling and comes before any write, so a refusal
    // leaves nothing half-changed.
    if (enabled && !manager.alarms.canScheduleAlarms()) {
        return Result.error("Exact alarm access is required for reliable DVR scheduling. Enable exact alarms for StreamVault in system settings and try again.")
    }
    val recording = manager.recordingDao.findRunById(recordingId) ?: return Result.error("Recording not found")
    val schedule = manager.scheduleDao.getScheduleById(recording.scheduleId) ?: return Result.error("Recording schedule not found")
    val updatedAt = System.currentTimeMillis()
    manager.scheduleDao.updateSchedule(schedule.copy(enabled = enabled, updatedAt = updatedAt))
    manager.recordingDao.updateRun(
        recording.copy(
            scheduleEnabled = enabled,
            updatedAt = updatedAt
        )
    )
    // An alarm is set only for an enabled run still SCHEDULED; in every other case any pending
    // alarm is cancelled.
    if (enabled && recording.status == RecordingStatus.SCHEDULED) {
        manager.scheduleAlarm(recording.id, recording.scheduledStartMs)
    } else {
        manager.alarms.cancelAlarms(recording.id)
    }
    if (!enabled) {
        // Disabling also switches off the other occurrences of the same recurring rule.
        val ruleId = recording.recurringRuleId
        if (ruleId != null) {
            // This run was saved above, so it is skipped here to avoid a second write.
            manager.recordingDao.findRunsByRule(ruleId).forEach { occurrence ->
                if (occurrence.id != recordingId) {
                    manager.alarms.cancelAlarms(occurrence.id)
                    manager.recordingDao.updateRun(occurrence.copy(scheduleEnabled = false, updatedAt = updatedAt))
                }
            }
        }
    }
    return Result.success(Unit)
}
