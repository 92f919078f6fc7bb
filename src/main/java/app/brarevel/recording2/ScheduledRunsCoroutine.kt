package app.brarevel.recording2

import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import manager.RecordingManagerImpl as ProviderRepository

/**
 * Returns all SCHEDULED/RECORDING runs with an enabled schedule in a given time range.
 * This does NOT create new schedules — it only queries existing runs.
 */
suspend fun ProviderRepository.scheduledRuns(startMs: Long, endMs: Long): List<RecordingItem> =
    recordingDao
        .getRunsInTimeRange(endMs, startMs)
        .filter { it.status == RecordingStatus.SCHEDULED || it.status == RecordingStatus.RECORDING }
        .filter { it.scheduleEnabled }
        .map { it.toRecordingItem() }
