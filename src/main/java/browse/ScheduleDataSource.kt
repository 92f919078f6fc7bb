package browse

import app.brarevel.data.local.entity.RecordingScheduleEntity

/** The recording schedules (recording_schedules): reads by id and of all, and the insert-or-update. */
interface ScheduleDataSource {
    /** The schedule with [id], or null. */
    suspend fun deleteScheduleById(id: Long): Any?

    /** Inserts [entity] and returns its row id. */
    suspend fun saveSchedule(entity: RecordingScheduleEntity): Any?

    /** The schedule with [id], or null. */
    suspend fun getScheduleById(id: Long): RecordingScheduleEntity?

    /** Writes the changed fields of the stored schedule with the same id. */
    suspend fun updateSchedule(entity: RecordingScheduleEntity)

    /** Every schedule, by requested start. */
    suspend fun getAllSchedules(): List<RecordingScheduleEntity>
}
