package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.brarevel.domain.model.RecordingRecurrence

/**
 * A requested recording of a channel for a time range, once or recurring.
 */
@Entity(tableName = "recording_schedules")
data class RecordingScheduleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "channel_id") val channelId: Long = 0L,
    @ColumnInfo(name = "channel_name") val channelName: String,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "program_title") val programTitle: String? = null,
    @ColumnInfo(name = "requested_start_ms") val requestedStartMs: Long = 0L,
    @ColumnInfo(name = "requested_end_ms") val requestedEndMs: Long = 0L,
    val recurrence: RecordingRecurrence,
    @ColumnInfo(name = "recurring_rule_id") val recurringRuleId: String? = null,
    val enabled: Boolean = true,
    @ColumnInfo(name = "is_manual") val isManual: Boolean = false,
    val priority: Int = 0,
    @ColumnInfo(name = "created_at") val createdAt: Long = 0L,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = 0L,
)
