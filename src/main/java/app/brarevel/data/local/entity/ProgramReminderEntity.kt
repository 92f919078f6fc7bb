package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reminder set for an upcoming programme of a channel.
 */
@Entity(tableName = "program_reminders")
data class ProgramReminderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "channel_id") val channelId: String = "",
    @ColumnInfo(name = "channel_name") val channelName: String,
    @ColumnInfo(name = "program_title") val programTitle: String,
    @ColumnInfo(name = "program_start_time") val programStartTime: Long = 0L,
    @ColumnInfo(name = "program_end_time") val programEndTime: Long = 0L,
    @ColumnInfo(name = "remind_at") val remindAt: Long = 0L,
    @ColumnInfo(name = "created_at") val createdAt: Long = 0L,
)
