/*
 * Re-runs an existing recording by looking up the recording and its schedule, working out a fresh
 * time window, and storing and queueing a new run for that schedule. A lookup that finds nothing
 * returns an error result instead of throwing, and any exception along the way is also turned into
 * an error result. The new run keeps the schedule's provider, channel, stream, title and priority.
 * Creation, insertion and enqueueing happen in that order, so the run is inserted before it is
 * queued.
 */
package app.brarevel.recording2

import manager.RecordingManagerImpl as ProviderRepository
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result

/**
 * Retries the recording with the given id: builds a new request from its schedule,
 * creates and inserts a new run, and enqueues it.
 */
class RetryRecordingAction(
    private val repository: ProviderRepository,
    private val recordingId: String,
) {
    suspend fun execute(): Result<Unit> {
        return try {
            repository.ensureActive()
            val sourceRecording = repository.findRecordingById(recordingId)
                ?: return Result.error("Recording not found")
            val sourceSchedule = repository.findScheduleById(sourceRecording.scheduleId)
                ?: return Result.error("Recording schedule not found")
            val now = System.currentTimeMillis()
            // Starts at least two seconds from now, or later if the requested start is later; e.g.
            // now 10,000 and requested start 5,000 gives 12,000.
            val startMs = maxOf(now + 2_000L, sourceSchedule.requestedStartMs)
            // Keeps the window at least one minute long: requested end 130,000 with start 100,000
            // gives 160,000.
            val endMs = maxOf(sourceSchedule.requestedEndMs, startMs + 60_000L)
            // A disabled schedule is retried as a one-off with no recurrence and no rule id.
            val recurrence = if (sourceSchedule.enabled) sourceSchedule.recurrence else RecordingRecurrence.NONE
            val recurringRuleId = if (sourceSchedule.enabled) sourceSchedule.recurringRuleId else null
            // A schedule whose end has already passed keeps its original duration (at least one minute).
            val request = if (sourceSchedule.requestedEndMs <= now) {
                // Example: an original window of 5,000 to 8,000 lasts 3,000 ms, which is below the
                // minimum, so 60,000 is used.
                val durationMs = (sourceSchedule.requestedEndMs - sourceSchedule.requestedStartMs)
                    .takeIf { it >= 60_000L }
                    ?: 60_000L
                RecordingRequest(
                    providerId = sourceSchedule.providerId,
                    channelId = sourceSchedule.channelId,
                    channelName = sourceSchedule.channelName,
                    streamUrl = sourceSchedule.streamUrl,
                    scheduledStartMs = startMs,
                    scheduledEndMs = startMs + durationMs,
                    programTitle = sourceSchedule.programTitle,
                    recurrence = recurrence,
                    recurringRuleId = recurringRuleId,
                    priority = sourceSchedule.priority,
                )
            } else {
                RecordingRequest(
                    providerId = sourceSchedule.providerId,
                    channelId = sourceSchedule.channelId,
                    channelName = sourceSchedule.channelName,
                    streamUrl = sourceSchedule.streamUrl,
                    scheduledStartMs = startMs,
                    scheduledEndMs = endMs,
                    programTitle = sourceSchedule.programTitle,
                    recurrence = recurrence,
                    recurringRuleId = recurringRuleId,
                    priority = sourceSchedule.priority,
                )
            }
            val newRun = repository.createRun(
                scheduleId = sourceSchedule.id,
                request = request,
            )
            repository.insertRun(newRun)
            repository.enqueueRun(
                runId = newRun.id,
                startAtMs = newRun.scheduledStartMs,
            )
            Result.success(Unit)
        } catch (t: Throwable) {
            // An exception without a message gets a generic text, and the throwable is kept with
            // the error.
            Result.error(t.message ?: "Failed to retry recording", t)
        }
    }
}
