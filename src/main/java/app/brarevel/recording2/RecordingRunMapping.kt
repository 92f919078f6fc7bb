package app.brarevel.recording2

import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.RecordingItem

/** The run as the recording lists show it, field by field; its output path is the one shown to the user. */
fun RecordingRunEntity.toRecordingItem(): RecordingItem = RecordingItem(
    id = id,
    scheduleId = scheduleId,
    providerId = providerId,
    channelId = channelId,
    channelName = channelName,
    streamUrl = streamUrl,
    scheduledStartMs = scheduledStartMs,
    scheduledEndMs = scheduledEndMs,
    programTitle = programTitle,
    outputPath = outputDisplayPath,
    outputUri = outputUri,
    outputDisplayPath = outputDisplayPath,
    recurrence = recurrence,
    recurringRuleId = recurringRuleId,
    status = status,
    sourceType = sourceType,
    bytesWritten = bytesWritten,
    averageThroughputBytesPerSecond = averageThroughputBytesPerSecond,
    retryCount = retryCount,
    lastProgressAtMs = lastProgressAtMs,
    failureCategory = failureCategory,
    scheduleEnabled = scheduleEnabled,
    priority = priority,
    failureReason = failureReason,
    terminalAtMs = terminalAtMs,
)
