/*
 * Saves an enabled schedule and builds its run, then, under the repository mutex, cancels enabled
 * SCHEDULED or RECORDING runs that match the range query and filters scheduledRuns also uses, and
 * inserts the new run. An alarm for the run's start is set afterwards. Thrown exceptions become
 * Result.error through the fold.
 */
package app.brarevel.recording2

import app.brarevel.data.local.entity.RecordingScheduleEntity
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result
import kotlinx.coroutines.sync.withLock
import java.util.UUID
import manager.RecordingManagerImpl as ProviderRepository

/**
 * Force-saves a scheduled recording, bypassing conflict checks.
 * Enabled scheduled or running recordings in the same time range are cancelled and replaced.
 */
suspend fun ProviderRepository.forceSchedule(request: RecordingRequest): Result<RecordingItem> {
    return runCatching {
        val destination = getStorageEntity()
        if (!destination.isWritable) {
            // Because runCatching is inline, this return exits forceSchedule itself and skips the
            // fold below.
            return Result.error("Recording storage is not writable.")
        }
        ensureSchedulingAvailable()

        // A rule id already on the request wins. Otherwise NONE gets null and any other recurrence
        // gets a fresh UUID, so a new repeating request with no id gets a random one.
        val recurringRuleId = request.recurringRuleId ?: if (request.recurrence == RecordingRecurrence.NONE) {
            null
        } else {
            UUID.randomUUID().toString()
        }

        val schedule = RecordingScheduleEntity(
            providerId = request.providerId,
            channelId = request.channelId,
            channelName = request.channelName,
            streamUrl = request.streamUrl,
            programTitle = request.programTitle,
            requestedStartMs = request.scheduledStartMs,
            requestedEndMs = request.scheduledEndMs,
            recurrence = request.recurrence,
            recurringRuleId = recurringRuleId,
            enabled = true,
            priority = request.priority,
        )
        // The cast throws if saveSchedule returns anything but a Long, and runCatching turns that
        // into Result.error.
        val scheduleId = scheduleSource.saveSchedule(schedule) as Long
        // The run is built from this copy, so it carries the same rule id as the schedule.
        val normalizedRequest = request.copy(recurringRuleId = recurringRuleId)
        val run = insertRunForSchedule(scheduleId, normalizedRequest)

        // The new run is inserted only after the query in this lock, so it is never among the runs
        // cancelled here.
        mutex.withLock {
            // Cancel enabled scheduled or running runs in the same time range
            recordingDao
                .getRunsInTimeRange(request.scheduledEndMs, request.scheduledStartMs)
                .filter { it.status == RecordingStatus.SCHEDULED || it.status == RecordingStatus.RECORDING }
                .filter { it.scheduleEnabled }
                .forEach { existing ->
                    cancelRunById(existing.id)
                    runController.cancel(existing.id)
                    // One timestamp is shared so endedAtMs, terminalAtMs and updatedAt agree. The
                    // reason text falls back to channelName when programTitle is null.
                    val now = System.currentTimeMillis()
                    recordingDao.updateRun(
                        existing.copy(
                            status = RecordingStatus.CANCELLED,
                            failureReason = "Replaced by ${request.programTitle ?: request.channelName}",
                            endedAtMs = now,
                            terminalAtMs = now,
                            updatedAt = now,
                        ),
                    )
                }

            recordingDao.insertRun(run)
        }

        scheduleRunAlarm(run.id, run.scheduledStartMs)
        run.toRecordingItem()
    }.fold(
        onSuccess = { Result.success(it) },
        onFailure = { Result.error(it.message ?: "Failed to force-schedule recording", it) },
    )
}
