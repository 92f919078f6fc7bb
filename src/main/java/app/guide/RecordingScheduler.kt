/*
 * Schedules a live recording of a channel's program and turns the outcome into UI state. A
 * ScheduleRecordingCommand goes to recordingScheduler, and success sets a confirmation message. An
 * error whose message mentions "conflicts" makes recordingManager look up scheduled runs in the
 * program's window. If any are found, it stores a RecordingConflictInfo that holds a ready
 * RecordingRequest for that window. Any other error, or a conflict error that finds no runs, sets
 * the error text or a default message.
 */
package app.guide

import app.commands.ScheduleRecordingCommand
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun LiveChannelsViewModel.scheduleRecordingRequest(
    channel: Channel,
    program: Program,
    recurrence: RecordingRecurrence,
) {
    // Only the given program is passed; nextProgram is left null.
    val command = ScheduleRecordingCommand(
        contentType = ContentType.LIVE,
        providerId = channel.providerId,
        channel = channel,
        streamUrl = channel.streamUrl,
        currentProgram = program,
        nextProgram = null,
        recurrence = recurrence,
    )
    val result = recordingScheduler.scheduleRecording(command)
    when (result) {
        is Result.Success -> uiState.update { it.copy(recordingMessage = "Recording scheduled: ${program.title}") }
        is Result.Error -> {
            // A null message becomes empty, which fails the conflict check and then falls back to
            // the default text through ifBlank.
            val message = result.message ?: ""
            if (message.contains("conflicts", ignoreCase = true)) {
                // A conflicting run cannot start in the past, so clamp the window start to now.
                val effectiveStart = maxOf(System.currentTimeMillis(), program.startTime)
                val effectiveEnd = program.endTime
                // The window runs from the clamped start to the unclamped end; for example, start
                // 1,000, now 1,500 and end 3,000 query runs from 1,500 to 3,000.
                val conflicts = recordingManager.getScheduledRuns(effectiveStart, effectiveEnd)
                if (conflicts.isNotEmpty()) {
                    // The pending request carries the clamped window, not the program's original
                    // start time.
                    val pending = RecordingRequest(
                        providerId = channel.providerId,
                        channelId = channel.id,
                        channelName = channel.name,
                        streamUrl = channel.streamUrl,
                        scheduledStartMs = effectiveStart,
                        scheduledEndMs = effectiveEnd,
                        programTitle = program.title,
                        recurrence = recurrence,
                    )
                    // programTitle falls back to the channel name when the program has no title.
                    uiState.update {
                        it.copy(
                            pendingRecordingConflict = RecordingConflictInfo(
                                conflictingItems = conflicts,
                                pendingRequest = pending,
                                programTitle = program.title ?: channel.name,
                            )
                        )
                    }
                    // Returning here leaves recordingMessage unchanged, so the conflict info is
                    // the only state set.
                    return
                }
            }
            // Reached for errors that do not mention conflicts, and for conflict errors whose
            // window lookup returned no runs.
            uiState.update { it.copy(recordingMessage = message.ifBlank { "Failed to schedule recording" }) }
        }
        // Scheduling answers success or error, never loading.
        Result.Loading -> Unit
    }
}
