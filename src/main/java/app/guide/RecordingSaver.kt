/*
 * Cancels or adds a program reminder depending on recurring. A failed add is surfaced through
 * uiState, and clearProgramReminder runs afterwards either way.
 */
package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.update

internal suspend fun LiveChannelsViewModel.saveRecording(
    recurring: Boolean,
    providerId: Long,
    channelName: String,
    program: Program,
    channel: Channel
) {
    if (recurring) {
        // The reminder to cancel is matched by provider, channel name, program title and start
        // time.
        programReminderManager.cancelReminder(
            providerId,
            channelName,
            program.title,
            program.startTime
        )
    } else {
        // Reminder fires 5 minutes before the program starts.
        val result = programReminderManager.addReminder(
            providerId,
            channelName,
            channel.name,
            program,
            5
        )
        // Any result other than an error leaves recordingMessage unchanged.
        if (result is Result.Error) uiState.update { it.copy(recordingMessage = result.message) }
    }
    // Also reached after a failed add, since an error only records its message.
    clearProgramReminder(channel, program)
}
