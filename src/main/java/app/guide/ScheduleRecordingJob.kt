package app.guide

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.brarevel.domain.model.Result
import app.brarevel.recording2.forceSchedule
import manager.RecordingManagerImpl

/**
 * The guide's conflict dialog, "Record anyway": schedules the pending request over the runs it
 * overlaps (they are cancelled), closes the dialog and says how it went.
 */
class ScheduleRecordingJob(
    private val viewModel: LiveChannelsViewModel,
    private val conflict: RecordingConflictInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = (viewModel.recordingManager as RecordingManagerImpl).forceSchedule(conflict.pendingRequest)
        val message = when (result) {
            is Result.Error -> result.message ?: "Failed to schedule recording"
            else -> "Recording scheduled: ${conflict.programTitle}"
        }
        viewModel.uiState.update { it.copy(pendingRecordingConflict = null, recordingMessage = message) }
    }
}
