/*
 * Gives guide screens a boolean view of programme reminders by passing calls to
 * ProgramReminderRepository. A reminder is identified by provider, channel, programme title and
 * start time.
 */
package manager

import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import app.brarevel.recording2.ProgramReminderRepository
import javax.inject.Inject
import javax.inject.Singleton

/** Sets, clears and looks up the reminder of a guide programme. */
@Singleton
class ProgramReminderManager @Inject constructor(
    private val repository: ProgramReminderRepository,
) {

    /** True when the reminder is stored and its alarm set. */
    suspend fun scheduleReminder(
        providerId: Long,
        channelId: String,
        channelName: String,
        program: Program,
        minutesBefore: Int,
    ): Boolean = repository.addReminder(providerId, channelId, channelName, program, minutesBefore) is Result.Success

    /**
     * Returns the repository's answer unchanged; its meaning for a reminder that does not exist
     * depends on the repository.
     */
    suspend fun cancelReminder(providerId: Long, channelId: String, programTitle: String, programStartTime: Long): Boolean =
        repository.cancelReminder(providerId, channelId, programTitle, programStartTime)

    /**
     * Any count above zero reads as scheduled, so duplicate stored reminders still give true.
     */
    suspend fun isReminderScheduled(providerId: Long, channelId: String, programTitle: String, programStartTime: Long): Boolean =
        repository.countReminders(providerId, channelId, programTitle, programStartTime) > 0
}
