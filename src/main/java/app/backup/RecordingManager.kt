package app.backup

import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.RecordingStorageConfig
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * The recordings (DVR) manager: schedules a capture, starts and stops it when its alarms fire, and
 * refreshes the state of the runs.
 */
interface RecordingManager {
    /** Schedules the request; the result carries the id of the created run. */
    suspend fun scheduleRecording(request: RecordingRequest): Result<String>

    /** Starts the capture of a scheduled run and returns when the capture ends (its end time, a stop, a failure). */
    suspend fun startRecording(recordingId: String): Result<Unit>

    suspend fun stopRecording(recordingId: String): Result<Unit>

    /** Brings the stored runs in line with the alarms and captures that are actually running. */
    suspend fun refresh()

    /**
     * Repairs the runs after the process or device restarted: re-arms the alarms of scheduled runs
     * and settles captures that were left in progress.
     */
    suspend fun reconcile(): Result<Unit>

    /** The enabled runs still to record or recording whose window overlaps [startMs, endMs). */
    suspend fun getScheduledRuns(startMs: Long, endMs: Long): List<RecordingItem>

    /** Every recording run as the lists show it, the latest first, again whenever one changes. */
    fun getRecordings(): Flow<List<RecordingItem>>

    /** Where and how recordings are written now, as stored (the settings' recording storage). */
    suspend fun loadStorage(): RecordingStorageState = RecordingStorageState()

    /** Saves where and how recordings are written (the settings' recording folder); the result is the storage as it now is. */
    suspend fun updateStorage(config: RecordingStorageConfig): Result<RecordingStorageState>

    /** The runs with their statuses, again whenever one changes: the recordings themselves. */
    fun recordingStatusFlow(): Flow<List<RecordingItem>> = getRecordings()

    /** The recording runs as they are now, one by one (the backup import's existing schedules). */
    fun recordings(): Flow<RecordingItem> = flow { getRecordings().first().forEach { emit(it) } }

    /** The playlist addresses CollectPlaylistStateCoroutine shows; no file keeps any, so none. */
    fun observePlaylistUrls(): Flow<List<String>> = flowOf(emptyList())
}
