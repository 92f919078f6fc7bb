/*
 * Holds one run's state, including status, progress counters, retry count, failure details and
 * output location, alongside channel, timing and schedule fields such as enabled and priority, as
 * one flat immutable value with no behavior of its own.
 */
package app.brarevel.data.local.entity

import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus

/**
 * Only the nullable fields default to null, so every other field must be passed on construction;
 * being a data class, equality and copy cover all fields.
 */
data class RecordingRunWithSchedule(
    val id: String,
    val scheduleId: Long,
    val providerId: Long,
    val channelId: Long,
    val channelName: String,
    val streamUrl: String,
    val programTitle: String? = null,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    val recurrence: RecordingRecurrence,
    val recurringRuleId: String? = null,
    val status: RecordingStatus,
    val sourceType: RecordingSourceType,
    val outputUri: String? = null,
    val outputDisplayPath: String? = null,
    val bytesWritten: Long,
    val averageThroughputBytesPerSecond: Long,
    val retryCount: Int,
    val lastProgressAtMs: Long? = null,
    val failureCategory: RecordingFailureCategory,
    val failureReason: String? = null,
    val terminalAtMs: Long? = null,
    val scheduleEnabled: Boolean,
    val priority: Int,
)
