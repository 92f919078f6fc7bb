package app.brarevel.recording2

import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.recording.RecordingUtils
import app.brarevel.recording3.RecordingPath
import app.brarevel.recording3.ResolvedRecordingSource
import java.util.UUID

/**
 * This creates a one-off schedule and a run already in RECORDING state, stamped with the current
 * time.
 */
suspend fun CategorySearchAction.startRecordingAction(
    request: RecordingRequest,
    source: ResolvedRecordingSource,
    path: RecordingPath
): RecordingRunEntity {
    val scheduleEntity = createScheduleEntity(request, RecordingRecurrence.NONE, null, true)
    // The schedule is inserted first, because the run stores the id that this insert returns.
    val scheduleId = scheduleRepository.insertSchedule(scheduleEntity)
    val paths = RecordingUtils.toPathPair(path)
    val videoPath = paths.first as String
    val metadataPath = paths.second as String
    // One timestamp is shared by actualStartedAt, createdAt and updatedAt, so the three always
    // match on creation.
    val currentTimeMillis = System.currentTimeMillis()

    val runEntity = RecordingRunEntity(
        id = UUID.randomUUID().toString(),
        scheduledId = scheduleId,
        providerId = request.providerId,
        channelId = request.channelId,
        channelName = request.channelName,
        streamUrl = request.streamUrl,
        programTitle = request.programTitle,
        scheduledStartMs = request.scheduledStartMs,
        scheduledEndMs = request.scheduledEndMs,
        recurrence = RecordingRecurrence.NONE,
        status = RecordingStatus.RECORDING,
        sourceType = source.sourceType,
        resolvedUrl = source.url,
        resolvedHeaders = RecordingUtils.headersToJson(source.headers),
        userAgent = source.userAgent,
        expirationTime = source.expirationTime,
        providerLabel = source.providerLabel,
        videoFilePath = videoPath,
        metadataFilePath = metadataPath,
        actualStartedAt = currentTimeMillis,
        canCancelEarly = true,
        jobPriority = request.priority,
        joinWindowStart = request.scheduledEndMs,
        createdAt = currentTimeMillis,
        updatedAt = currentTimeMillis
    )
    // The run is returned only after it has been stored; a failed insert leaves the schedule
    // already inserted above.
    recordingStore.insertRun(runEntity)
    return runEntity
}
