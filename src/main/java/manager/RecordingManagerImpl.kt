package manager

import android.content.ContentResolver
import android.content.Context
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.backup.RecordingManager
import app.brarevel.recording.buildRecordingFileName
import app.brarevel.recording.classifyFailure
import app.brarevel.recording.deleteRecordingFiles
import app.brarevel.recording.getRecordingsDirectory
import app.brarevel.recording.headersToJson
import app.brarevel.recording.openOutputStreamFor
import app.brarevel.recording.resolveRecordingOutput
import app.brarevel.recording.toPathPair
import app.brarevel.recording.toStorageState
import app.brarevel.recording2.CancelRecordingUseCase
import app.brarevel.recording2.DeleteRecordingUseCase
import app.brarevel.recording2.ReconcileRecordingState
import app.brarevel.recording2.scheduledRuns
import app.brarevel.recording2.RetryRecordingAction
import app.brarevel.recording2.ScheduleRecordingAction
import app.brarevel.recording2.fetchSourceWithFlagCoroutine
import app.brarevel.recording2.finishRecording
import app.brarevel.recording2.recordingRunCoroutine
import app.brarevel.recording2.recordingStorageUpdate
import app.brarevel.recording2.skipRecordingContinuation
import app.brarevel.recording2.toRecordingItem
import app.brarevel.recording2.updateRecordingRunContinuation
import app.brarevel.recorder.RecordingProgress
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.data.local.entity.RecordingScheduleEntity
import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.RecordingStorageConfig
import app.brarevel.domain.model.RecordingStorageState
import app.brarevel.domain.model.Result
import app.brarevel.recording3.RecordingActionDispatcher
import app.brarevel.recording3.RecordingTarget
import app.brarevel.settings.ParentalControlRepository
import browse.ProviderDao
import browse.RecordingDao
import browse.RecordingStorageSource
import browse.RecordingStorageStore
import browse.ScheduleDataSource
import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import recorder.RecordingApiClient
import recorder.RecordingClock
import recorder.RecordingPlaybackSource
import recorder.RecordingSourceRepository
import u4.UserSettings

/**
 * The recordings (DVR) manager. A request becomes a schedule and its first run, with an exact
 * START alarm; the alarm hands the run to the foreground service, which calls [startRecording]:
 * the source is resolved, the output file created in the configured storage and the stream
 * captured until the run's end (a STOP alarm ends it too). A recurring schedule gets its next run
 * when one starts. No more runs than the storage's simultaneous limit may overlap.
 */
class RecordingManagerImpl(
    val context: Context,
    private val gson: Gson,
    private val transactionRunner: UserSettings,
    private val providerDao: ProviderDao,
    val scheduleDao: ScheduleDataSource,
    val recordingDao: RecordingDao,
    private val storageSource: RecordingStorageSource,
    private val sourceRepository: RecordingSourceRepository,
    private val apiClient: RecordingApiClient,
    private val playbackSource: RecordingPlaybackSource,
    val alarms: RecordingActionDispatcher,
    private val preferences: ParentalControlRepository,
    private val clock: RecordingClock,
) : RecordingManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val activeCaptures = ConcurrentHashMap<String, Job>()
    val mutex = Mutex()
    val scheduleSource: ScheduleDataSource get() = scheduleDao
    val runController = RunController()
    val runTracker = RunTracker()
    val dao: RecordingDao get() = recordingDao
    val storage: RecordingStorageSource get() = storageSource

    override suspend fun scheduleRecording(request: RecordingRequest): Result<String> = try {
        if (request.scheduledEndMs <= request.scheduledStartMs) {
            Result.error("The recording must end after it starts.")
        } else if (request.scheduledEndMs <= clock.now()) {
            Result.error("The programme has already ended.")
        } else {
            mutex.withLock {
                val limit = simultaneousLimit(storage())
                val overlapping = scheduledRuns(request.scheduledStartMs, request.scheduledEndMs)
                if (conflicts(overlapping.size, limit)) {
                    Result.error("This recording conflicts with ${overlapping.size} scheduled recording(s) at the same time (limit $limit).")
                } else {
                    // The storage check, the rule id, the run and its START alarm (ScheduleRecordingAction).
                    when (val scheduled = ScheduleRecordingAction(this, request).execute()) {
                        is Result.Success -> Result.success(scheduled.data.id)
                        is Result.Error -> Result.error(scheduled.message, scheduled.exception)
                        Result.Loading -> Result.Loading
                    }
                }
            }
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        Result.error(t.message ?: "Failed to schedule recording", t)
    }

    override suspend fun startRecording(recordingId: String): Result<Unit> {
        val run = recordingDao.findRunById(recordingId) ?: return Result.error("Recording not found")
        if (run.status != RecordingStatus.SCHEDULED || !run.scheduleEnabled) {
            return Result.error("Only scheduled recordings can be started.")
        }
        val now = clock.now()
        if (run.scheduledEndMs <= now) {
            markFailed(run.id, "Recording window expired before capture started.", RecordingFailureCategory.UNKNOWN)
            return Result.error("Recording window expired before capture started.")
        }
        scheduleNextOccurrence(run)
        return try {
            val storage = storage()
            if (!storage.isWritable) throw IllegalStateException("Recording storage is not writable.")
            val active = recordingDao.getInProgress().count { it.id != run.id && activeCaptures.containsKey(it.id) }
            if (conflicts(active, simultaneousLimit(storage))) {
                throw IllegalStateException("This recording conflicts with $active running recording(s): the simultaneous recordings limit is reached.")
            }
            providerDao.getProviderById(run.providerId)
                ?: throw IllegalStateException("The provider of this recording no longer exists.")
            val source = sourceRepository.resolve(run.providerId, run.streamUrl)
            if (source.sourceType == RecordingSourceType.DASH) {
                throw IllegalStateException("DASH streams are unsupported for recording.")
            }
            val fileName = buildRecordingFileName(run.channelName, run.scheduledStartMs, run.programTitle, storage.fileNamePattern.ifBlank { DEFAULT_FILE_NAME_PATTERN })
            val target = resolveRecordingOutput(context, storage, fileName)
            val (outputUri, displayPath) = target.toPathPair()
            val recording = run.copy(
                status = RecordingStatus.RECORDING,
                sourceType = source.sourceType,
                resolvedUrl = source.url,
                headersJson = headersToJson(source.headers),
                userAgent = source.userAgent,
                expirationTime = source.expirationTime,
                providerLabel = source.providerLabel,
                outputUri = outputUri,
                outputDisplayPath = displayPath,
                startedAtMs = now,
                alarmStopAtMs = run.scheduledEndMs,
                updatedAt = now,
            )
            recordingDao.updateRun(recording)
            alarms.scheduleExactAlarm(ACTION_STOP, run.scheduledEndMs, run.id)
            // The capture runs in the manager's scope (a STOP alarm's stopRecording cancels it) and
            // this call waits for it, so the foreground service stays up while it records.
            val capture = scope.launch(start = CoroutineStart.LAZY) { recordingRunCoroutine(recording) }
            activeCaptures[run.id] = capture
            options[run.id] = source
            targets[run.id] = target
            capture.join()
            val finished = recordingDao.findRunById(run.id)
            if (finished?.status == RecordingStatus.FAILED) {
                Result.error(finished.failureReason ?: "Recording failed.")
            } else {
                Result.success(Unit)
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            markFailed(run.id, t.message ?: "Recording failed.", t.classifyFailure())
            Result.error(t.message ?: "Recording failed.", t)
        }
    }

    /**
     * Ends a run (FinishRecordingJob); a run whose capture already ended (completed or failed) stays as it ended: the
     * STOP alarm is set for the programme's end, where the capture stops by itself, and may come after it. A recurring
     * run stopped before it began still leaves its rule the next run, as a failed one does (the schedule stays enabled).
     */
    override suspend fun stopRecording(recordingId: String): Result<Unit> {
        val run = recordingDao.findRunById(recordingId)
        val status = run?.status
        if (status == RecordingStatus.COMPLETED || status == RecordingStatus.FAILED) return Result.success(Unit)
        if (run != null && status == RecordingStatus.SCHEDULED) scheduleNextOccurrence(run)
        return finishRecording(recordingId)
    }

    override suspend fun refresh() {
        val now = clock.now()
        for (run in recordingDao.getInProgress()) {
            if (!activeCaptures.containsKey(run.id) && run.scheduledEndMs <= now) settleInterrupted(run, now)
        }
        applyRetention(now)
    }

    override suspend fun reconcile(): Result<Unit> = ReconcileRecordingState(this)()

    /** Skips a scheduled run (kept as cancelled). */
    suspend fun skipRecording(recordingId: String): Result<Unit> = skipRecordingContinuation(this, recordingId)

    /** Turns a run (and, when turned off, the other runs of its recurring rule) on or off. */
    suspend fun setRecordingEnabled(recordingId: String, enabled: Boolean): Result<Unit> =
        fetchSourceWithFlagCoroutine(enabled, this, recordingId)

    /** Cancels a run and disables its schedule; the other runs of its recurring rule are cancelled too. */
    suspend fun cancelRecording(recordingId: String): Result<Unit> = CancelRecordingUseCase(this, recordingId)()

    /** Deletes a finished run and its output file; a scheduled or recording run must be cancelled first. */
    suspend fun deleteRecording(recordingId: String): Result<Unit> = DeleteRecordingUseCase(this, recordingId)()

    /** Schedules a new run from the schedule of a finished or failed one. */
    suspend fun retryRecording(recordingId: String): Result<Unit> = RetryRecordingAction(this, recordingId).execute()

    /** The recordings directory of a local storage exists before captures need it. */
    fun prepare() {
        getRecordingsDirectory(context)
    }

    /** Runs whose capture in this process has ended while their row still says recording are settled. */
    suspend fun checkStatuses() {
        val now = clock.now()
        for (run in recordingDao.getInProgress()) {
            val job = activeCaptures[run.id] ?: continue
            if (!job.isActive) {
                activeCaptures.remove(run.id)
                settleInterrupted(run, now)
            }
        }
    }

    /** An in-progress run whose window has passed: kept as completed with what it wrote. */
    suspend fun markExpired(recordingId: String) {
        val run = recordingDao.findRunById(recordingId) ?: return
        settleInterrupted(run, clock.now())
    }

    /** True when the run's capture still goes on in this process; a capture of a process that stopped is not restarted. */
    fun resumeCapture(recordingId: String): Boolean = activeCaptures[recordingId]?.isActive == true

    fun scheduleAlarm(recordingId: String, startMs: Long): Result<Unit> =
        alarms.scheduleExactAlarm(ACTION_START, maxOf(startMs, clock.now()), recordingId)

    fun cancelAlarm(recordingId: String) {
        alarms.cancelAlarms(recordingId)
    }

    /** The recordings' storage as scheduling checks it (is it writable). */
    suspend fun checkStorage(): RecordingStorageEntity = storage()

    /** Stores the schedule of [request] and its first run under [ruleId], in one transaction. */
    suspend fun createRecording(request: RecordingRequest, ruleId: String?): RecordingRunEntity = transactionRunner.persist {
        val scheduleId = insertSchedule(request, ruleId)
        newRun(scheduleId, request, ruleId).also { recordingDao.insertRun(it) }
    }

    fun toRecordingItem(run: RecordingRunEntity): RecordingItem = run.toRecordingItem()

    /** Scheduling needs exact alarms: without them a run would not start on time. */
    fun ensureActive() {
        if (!alarms.canScheduleAlarms()) throw IllegalStateException(EXACT_ALARM_MESSAGE)
    }

    suspend fun findRecordingById(recordingId: String): RecordingRunEntity? = recordingDao.findRunById(recordingId)

    suspend fun findScheduleById(scheduleId: Long): RecordingScheduleEntity? = scheduleDao.getScheduleById(scheduleId)

    fun createRun(scheduleId: Long, request: RecordingRequest): RecordingRunEntity = newRun(scheduleId, request, request.recurringRuleId)

    suspend fun insertRun(run: RecordingRunEntity) {
        recordingDao.insertRun(run)
    }

    suspend fun getStorageEntity(): RecordingStorageEntity = storage()

    fun ensureSchedulingAvailable() = ensureActive()

    fun insertRunForSchedule(scheduleId: Long, request: RecordingRequest): RecordingRunEntity = createRun(scheduleId, request)

    fun scheduleRunAlarm(runId: String, startAtMs: Long) = enqueueRun(runId, startAtMs)

    /** Drops a replaced run's alarms; its capture is stopped through [runController]. */
    fun cancelRunById(runId: String) = cancelAlarm(runId)

    /** The captures running in this process. */
    inner class RunController {
        fun cancel(runId: String) = stopActiveRecording(runId)
    }

    /** The runs' START and STOP alarms. */
    inner class RunTracker {
        fun stop(runId: String) = cancelAlarm(runId)
    }

    /** Arms the START alarm of a stored run; a refused alarm fails the call. */
    fun enqueueRun(runId: String, startAtMs: Long) {
        val armed = scheduleAlarm(runId, startAtMs)
        if (armed is Result.Error) throw IllegalStateException(armed.message, armed.exception)
    }

    /** Stops the capture of a run in this process, if one goes on. */
    fun stopActiveRecording(recordingId: String) {
        activeCaptures.remove(recordingId)?.cancel()
    }

    /** The capture engine: a run's resolved stream written into its output until the run's end. */
    val recorder = Recorder()

    /** The resolved source and the output of each capture being started, by run id ([recordingRunCoroutine] reads its own). */
    val options = ConcurrentHashMap<String, app.brarevel.recording3.ResolvedRecordingSource>()
    val targets = ConcurrentHashMap<String, RecordingTarget>()

    inner class Recorder {
        /** Writes the stream of [options] into [target] until [scheduledEndMs]; the progress goes to [recordingCoroutine] at most once a second and once at the end. */
        suspend fun capture(
            options: app.brarevel.recording3.ResolvedRecordingSource,
            target: RecordingTarget,
            resolver: ContentResolver,
            scheduledEndMs: Long,
            recordingCoroutine: suspend (RecordingProgress) -> Unit,
        ): Long {
            val startedAt = clock.now()
            var lastProgressAt = 0L
            val written = (openOutputStreamFor(target, resolver) ?: throw IllegalStateException("Recording storage is not writable.")).use { output ->
                playbackSource.capture(options, apiClient, output, scheduledEndMs, clock::now) { bytes ->
                    val now = clock.now()
                    if (now - lastProgressAt >= PROGRESS_INTERVAL_MS) {
                        lastProgressAt = now
                        recordingCoroutine(RecordingProgress(bytes, now - startedAt, 0, now))
                    }
                }
            }
            val now = clock.now()
            recordingCoroutine(RecordingProgress(written, now - startedAt, 0, now))
            return written
        }
    }

    /** A capture that ran to its end: completed with what it wrote, failed when nothing came. */
    suspend fun markCaptured(id: String) {
        val current = recordingDao.findRunById(id) ?: return
        if (current.bytesWritten <= 0L) {
            markFailed(id, "Nothing was received from the stream.", RecordingFailureCategory.NETWORK)
            return
        }
        val now = clock.now()
        recordingDao.updateRun(
            current.copy(status = RecordingStatus.COMPLETED, failureReason = null, failureCategory = RecordingFailureCategory.NONE, endedAtMs = now, terminalAtMs = now, updatedAt = now)
        )
        alarms.cancelAlarms(id)
    }

    /** The capture of [id] is no longer running in this process. */
    fun markStopped(id: String) {
        activeCaptures.remove(id)
    }

    /** Drops the sources and outputs kept for captures that no longer run. */
    fun releaseResources() {
        options.keys.retainAll(activeCaptures.keys)
        targets.keys.retainAll(activeCaptures.keys)
    }

    override suspend fun loadStorage(): RecordingStorageState = storage().toStorageState()

    private suspend fun storage(): RecordingStorageEntity {
        val store = storageSource as RecordingStorageStore
        val stored = performSuspending(store.database, true, false, browse.DaoStatementCases(8)) as RecordingStorageEntity?
        if (stored != null) return stored
        val directory = getRecordingsDirectory(context)
        return RecordingStorageEntity(
            outputDirectory = directory.absolutePath,
            isWritable = directory.canWrite(),
            fileNamePattern = DEFAULT_FILE_NAME_PATTERN,
            maxSimultaneousRecordings = 1,
        )
    }

    private fun simultaneousLimit(storage: RecordingStorageEntity): Int = storage.maxSimultaneousRecordings.coerceAtLeast(1)

    // Each run mapped to its item by the first commit's mapping (ProfileFlowMapper 23).
    @Suppress("UNCHECKED_CAST")
    override fun getRecordings(): Flow<List<RecordingItem>> =
        flow { recordingDao.observeRuns().collect(app.brarevel.ui2.ProfileFlowMapper(this as FlowCollector<Any?>, 23)) }

    override suspend fun getScheduledRuns(startMs: Long, endMs: Long): List<RecordingItem> = scheduledRuns(startMs, endMs)

    override suspend fun updateStorage(config: RecordingStorageConfig): Result<RecordingStorageState> = recordingStorageUpdate(this, config)

    /** The storage row is read afresh by each use ([storage]), so a saved row needs no refresh here. */
    fun refreshStorage() = Unit

    private suspend fun insertSchedule(request: RecordingRequest, ruleId: String?): Long {
        val id = scheduleDao.saveSchedule(createScheduleEntity(request, request.recurrence, ruleId, false))
        return (id as Number).toLong()
    }

    /** The schedule row of [request] under [recurrence] and [ruleId]; [isManual] for a recording started by hand (recording2/StartRecordingAction). */
    fun createScheduleEntity(request: RecordingRequest, recurrence: RecordingRecurrence, ruleId: String?, isManual: Boolean): RecordingScheduleEntity {
        val now = clock.now()
        return RecordingScheduleEntity(
            providerId = request.providerId,
            channelId = request.channelId,
            channelName = request.channelName,
            streamUrl = request.streamUrl,
            programTitle = request.programTitle,
            requestedStartMs = request.scheduledStartMs,
            requestedEndMs = request.scheduledEndMs,
            recurrence = recurrence,
            recurringRuleId = ruleId,
            enabled = true,
            isManual = isManual,
            priority = request.priority,
            createdAt = now,
            updatedAt = now,
        )
    }

    private fun newRun(scheduleId: Long, request: RecordingRequest, ruleId: String?): RecordingRunEntity {
        val now = clock.now()
        return RecordingRunEntity(
            id = UUID.randomUUID().toString(),
            scheduleId = scheduleId,
            providerId = request.providerId,
            channelId = request.channelId,
            channelName = request.channelName,
            streamUrl = request.streamUrl,
            programTitle = request.programTitle,
            scheduledStartMs = request.scheduledStartMs,
            scheduledEndMs = request.scheduledEndMs,
            recurrence = request.recurrence,
            recurringRuleId = ruleId,
            status = RecordingStatus.SCHEDULED,
            sourceType = RecordingSourceType.UNKNOWN,
            failureCategory = RecordingFailureCategory.NONE,
            priority = request.priority,
            alarmStartAtMs = maxOf(request.scheduledStartMs, now),
            createdAt = now,
            updatedAt = now,
        )
    }

    /** A START alarm at the run's start, or at once for a programme already on air. */
    private fun armStart(run: RecordingRunEntity): Result<Unit> =
        alarms.scheduleExactAlarm(ACTION_START, maxOf(run.scheduledStartMs, clock.now()), run.id)

    /** A recurring run that starts or fails gets its next occurrence (a day or a week later), once. */
    private suspend fun scheduleNextOccurrence(run: RecordingRunEntity) {
        val step = when (run.recurrence) {
            RecordingRecurrence.DAILY -> DAY_MS
            RecordingRecurrence.WEEKLY -> 7 * DAY_MS
            RecordingRecurrence.NONE -> return
        }
        val ruleId = run.recurringRuleId ?: return
        val nextStart = run.scheduledStartMs + step
        if (recordingDao.findRunsByRule(ruleId).any { it.scheduledStartMs == nextStart }) return
        val now = clock.now()
        val next = run.copy(
            id = UUID.randomUUID().toString(),
            scheduledStartMs = nextStart,
            scheduledEndMs = run.scheduledEndMs + step,
            status = RecordingStatus.SCHEDULED,
            alarmStartAtMs = nextStart,
            alarmStopAtMs = null,
            createdAt = now,
            updatedAt = now,
        )
        recordingDao.insertRun(next)
        armStart(next)
    }

    /** A failed run of a recurring rule (one missed while the device was off too) still leaves the rule its next run. */
    suspend fun markFailed(id: String, reason: String, category: RecordingFailureCategory) {
        val run = recordingDao.findRunById(id) ?: return
        scheduleNextOccurrence(run)
        val now = clock.now()
        alarms.cancelAlarms(id)
        recordingDao.updateRun(
            run.copy(
                status = RecordingStatus.FAILED,
                failureReason = reason,
                failureCategory = category,
                endedAtMs = now,
                terminalAtMs = now,
                updatedAt = now,
            )
        )
    }

    /** A capture that ended while the process was gone: kept as completed when it wrote something. */
    private suspend fun settleInterrupted(run: RecordingRunEntity, now: Long) {
        if (run.bytesWritten > 0L) {
            recordingDao.updateRun(run.copy(status = RecordingStatus.COMPLETED, endedAtMs = now, terminalAtMs = now, updatedAt = now))
        } else {
            markFailed(run.id, "Recording was interrupted before anything was written.", RecordingFailureCategory.UNKNOWN)
        }
    }

    /** Finished recordings older than the storage's retention days are deleted with their files. */
    private suspend fun applyRetention(now: Long) {
        val days = storage().retentionDays?.takeIf { it > 0 } ?: return
        val cutoff = now - days * DAY_MS
        for (run in recordingDao.getAll()) {
            val finished = run.status == RecordingStatus.COMPLETED || run.status == RecordingStatus.FAILED || run.status == RecordingStatus.CANCELLED
            if (!finished || (run.terminalAtMs ?: run.updatedAt) >= cutoff) continue
            deleteOutput(run)
            recordingDao.deleteRunById(run.id)
        }
    }


    /** Deletes a run's output file (a document or a local file); a failed delete is ignored. */
    fun deleteOutput(run: RecordingRunEntity) = deleteRecordingFiles(context, run.outputUri, run.outputDisplayPath)

    companion object {
        const val ACTION_START = "app.brarevel.data.recording.action.START"
        const val ACTION_STOP = "app.brarevel.data.recording.action.STOP"
        private const val DAY_MS = 24L * 60L * 60L * 1000L
        private const val PROGRESS_INTERVAL_MS = 1000L
        private const val EXACT_ALARM_MESSAGE = "Exact alarm access is required for reliable DVR scheduling. Enable exact alarms for StreamVault in system settings and try again."
        private const val DEFAULT_FILE_NAME_PATTERN = "ChannelName_ProgramTitle_yyyy-MM-dd_HH-mm"

        /** A new recording conflicts when [overlapping] runs already use every one of the [limit] simultaneous slots. */
        fun conflicts(overlapping: Int, limit: Int): Boolean = overlapping >= limit.coerceAtLeast(1)
    }
}
