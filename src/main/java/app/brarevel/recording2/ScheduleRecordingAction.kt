/*
 * Creates a new recording run from a request, queues it and returns the item built from that run.
 * Storage is checked first, so an unwritable location fails before anything is created; later
 * exceptions are caught and returned as error results.
 */
package app.brarevel.recording2

import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result
import java.util.UUID
import manager.RecordingManagerImpl as ProviderRepository

/**
 * Schedules a recording: checks that storage is writable, optionally mints a
 * recurring rule id, creates the run, enqueues it and returns the mapped [RecordingItem].
 */
class ScheduleRecordingAction(
    private val sourceRepository: ProviderRepository,
    private val initialRequest: RecordingRequest,
) {
    suspend fun execute(): Result<RecordingItem> {
        val repository = sourceRepository
        val request = initialRequest
        return try {
            val storageInfo = repository.checkStorage()
            if (!storageInfo.isWritable) {
                return Result.error("Recording storage is not writable.")
            }
            repository.ensureActive()
            // An explicit rule id is kept; otherwise a random UUID is created only for recurring
            // requests, and one-off requests get null.
            val recurringRuleId = request.recurringRuleId
                ?: request.recurrence.takeIf { it != RecordingRecurrence.NONE }?.let { UUID.randomUUID().toString() }
            val runEntity = repository.createRecording(request, recurringRuleId)
            // The run is queued at its own scheduled start time.
            repository.enqueueRun(runEntity.id, runEntity.scheduledStartMs)
            Result.success(repository.toRecordingItem(runEntity))
        } catch (t: Throwable) {
            Result.error(t.message ?: "Failed to schedule recording", t)
        }
    }
}
