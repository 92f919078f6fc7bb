package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus

/**
 * One run of a recording schedule: its state, resolved source, output and progress.
 */
@Entity(tableName = "recording_runs")
data class RecordingRunEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "schedule_id") val scheduleId: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "channel_id") val channelId: Long = 0L,
    @ColumnInfo(name = "channel_name") val channelName: String,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "program_title") val programTitle: String? = null,
    @ColumnInfo(name = "scheduled_start_ms") val scheduledStartMs: Long = 0L,
    @ColumnInfo(name = "scheduled_end_ms") val scheduledEndMs: Long = 0L,
    val recurrence: RecordingRecurrence,
    @ColumnInfo(name = "recurring_rule_id") val recurringRuleId: String? = null,
    val status: RecordingStatus,
    @ColumnInfo(name = "source_type") val sourceType: RecordingSourceType,
    @ColumnInfo(name = "resolved_url") val resolvedUrl: String? = null,
    @ColumnInfo(name = "headers_json") val headersJson: String = "{}",
    @ColumnInfo(name = "user_agent") val userAgent: String? = null,
    @ColumnInfo(name = "expiration_time") val expirationTime: Long? = null,
    @ColumnInfo(name = "provider_label") val providerLabel: String? = null,
    @ColumnInfo(name = "output_uri") val outputUri: String? = null,
    @ColumnInfo(name = "output_display_path") val outputDisplayPath: String? = null,
    @ColumnInfo(name = "bytes_written") val bytesWritten: Long = 0L,
    @ColumnInfo(name = "average_throughput_bps") val averageThroughputBytesPerSecond: Long = 0L,
    @ColumnInfo(name = "retry_count") val retryCount: Int = 0,
    @ColumnInfo(name = "last_progress_at_ms") val lastProgressAtMs: Long? = null,
    @ColumnInfo(name = "failure_category") val failureCategory: RecordingFailureCategory,
    @ColumnInfo(name = "failure_reason") val failureReason: String? = null,
    @ColumnInfo(name = "terminal_at_ms") val terminalAtMs: Long? = null,
    @ColumnInfo(name = "started_at_ms") val startedAtMs: Long? = null,
    @ColumnInfo(name = "ended_at_ms") val endedAtMs: Long? = null,
    @ColumnInfo(name = "schedule_enabled") val scheduleEnabled: Boolean = true,
    val priority: Int = 0,
    @ColumnInfo(name = "alarm_start_at_ms") val alarmStartAtMs: Long? = null,
    @ColumnInfo(name = "alarm_stop_at_ms") val alarmStopAtMs: Long? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long = 0L,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = 0L,
)
