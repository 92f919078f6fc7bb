/*
 * Starts an immediate one-off recording. It first saves a schedule built by createScheduleEntity,
 * because the run row needs the id that saveSchedule returns. It then builds a RecordingRunEntity
 * already in RECORDING status from the request, the resolved stream source and the output paths.
 * Finally it inserts the run through recordingDao and returns the same instance.
 */
package app.brarevel.recording2

import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.recording.headersToJson
import app.brarevel.recording.toPathPair
import app.brarevel.recording3.RecordingTarget as RecordingPath
import app.brarevel.recording3.ResolvedRecordingSource
import java.util.UUID
import manager.RecordingManagerImpl as CategorySearchAction

suspend fun CategorySearchAction.startRecordingAction(
    request: RecordingRequest,
    source: ResolvedRecordingSource,
    path: RecordingPath
): RecordingRunEntity {
    val scheduleEntity = createScheduleEntity(request, RecordingRecurrence.NONE, null, true)
    // The returned id is cast to Long and links the run to this schedule, so the save must happen
    // before the entity is built.
    val scheduleId = scheduleSource.saveSchedule(scheduleEntity) as Long
    val paths = path.toPathPair()
    // The first path becomes outputUri and the second becomes outputDisplayPath; either may be
    // null.
    val videoPath = paths.first as String?
    val metadataPath = paths.second as String?
    // One timestamp is shared by startedAtMs, createdAt and updatedAt, so the three always
    // match on creation.
    val currentTimeMillis = System.currentTimeMillis()

    // Recurrence is NONE, the schedule is enabled, and alarmStopAtMs reuses scheduledEndMs, so the
    // stop alarm fires at the requested end.
    val runEntity = RecordingRunEntity(
        id = UUID.randomUUID().toString(),
        scheduleId = scheduleId,
        providerId = request.providerId,
        channelId = request.channelId,
        channelName = request.channelName,
        streamUrl = request.streamUrl,
        programTitle = request.programTitle,
        scheduledStartMs = request.scheduledStartMs,
        scheduledEndMs = request.scheduledEndMs,
        recurrence = RecordingRecurrence.NONE,
        status = RecordingStatus.RECORDING,
        failureCategory = RecordingFailureCategory.NONE,
        sourceType = source.sourceType,
        resolvedUrl = source.url,
        headersJson = headersToJson(source.headers),
        userAgent = source.userAgent,
        expirationTime = source.expirationTime,
        providerLabel = source.providerLabel,
        outputUri = videoPath,
        outputDisplayPath = metadataPath,
        startedAtMs = currentTimeMillis,
        scheduleEnabled = true,
        priority = request.priority,
        alarmStopAtMs = request.scheduledEndMs,
        createdAt = currentTimeMillis,
        updatedAt = currentTimeMillis
    )
    // The caller receives the entity exactly as inserted, with its random UUID id.
    recordingDao.insertRun(runEntity)
    return runEntity
}
