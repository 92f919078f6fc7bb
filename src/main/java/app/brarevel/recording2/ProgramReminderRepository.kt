package app.brarevel.recording2

import app.brarevel.data.local.entity.ProgramReminderEntity
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import browse.ReminderDao
import reminder.ReminderNotifier
import reminder.ReminderScheduler

/** Programme reminders: the stored rows over [ReminderDao] and the alarm of each over [ReminderScheduler]. */
class ProgramReminderRepository(
    private val reminderDao: ReminderDao,
    private val reminderNotifier: ReminderNotifier,
    private val reminderScheduler: ReminderScheduler,
) {

    /** Stores a reminder [minutesBefore] minutes ahead of the programme start and sets its alarm. */
    suspend fun addReminder(
        providerId: Long,
        channelId: String,
        channelName: String,
        program: Program,
        minutesBefore: Int,
    ): Result<ProgramReminderEntity> {
        val now = System.currentTimeMillis()
        val remindAt = ReminderScheduler.remindAtFor(program.startTime, minutesBefore)
        if (remindAt <= now) return Result.error("The programme starts too soon for a reminder")
        // A reminder already set for this programme is replaced, not repeated.
        val existing = reminderDao.findByProgram(providerId, channelId, program.title, program.startTime)
        val reminder = ProgramReminderEntity(
            id = existing?.id ?: 0L,
            providerId = providerId,
            channelId = channelId,
            channelName = channelName,
            programTitle = program.title,
            programStartTime = program.startTime,
            programEndTime = program.endTime,
            remindAt = remindAt,
            createdAt = now,
        )
        val stored = reminder.copy(id = reminderDao.insert(reminder))
        reminderScheduler.schedule(stored, now)
        return Result.success(stored)
    }

    /** Removes the reminder of this programme with its alarm and notification; false when none was set. */
    suspend fun cancelReminder(providerId: Long, channelId: String, programTitle: String, programStartTime: Long): Boolean {
        val reminder = reminderDao.findByProgram(providerId, channelId, programTitle, programStartTime) ?: return false
        deleteReminder(reminder.id)
        return true
    }

    suspend fun countReminders(providerId: Long, channelId: String, programTitle: String, programStartTime: Long): Int {
        return reminderDao.count(providerId, channelId, programTitle, programStartTime)
    }

    suspend fun deleteReminder(id: Long) {
        reminderDao.deleteById(id)
        reminderScheduler.cancel(id)
        reminderNotifier.cancel(id)
    }

    /** The reminders whose alarm is still ahead. */
    suspend fun fetch(): List<ProgramReminderEntity> = reminderDao.getUpcoming(System.currentTimeMillis())

    /** Sets the alarm of every reminder still ahead of [now] again (alarms are lost on reboot or update); how many were set. */
    suspend fun restoreAlarms(now: Long = System.currentTimeMillis()): Int =
        reminderDao.getUpcoming(now).count { reminderScheduler.schedule(it, now) }
}
