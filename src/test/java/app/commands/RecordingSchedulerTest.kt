/*
 * Schedules recordings through RecordingScheduler into a spy RecordingManager and checks the
 * request it builds. A programme that is already running at the given now is recorded from now,
 * keeping its end and its recurrence. A programme that has already ended is refused and never
 * reaches the manager.
 */
package app.commands

import app.backup.RecordingManager
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecordingSchedulerTest {
    /**
     * Collects every scheduled request and answers success with an id built from the running
     * count; the other members do nothing that matters here.
     */
    private class RecordingManagerSpy : RecordingManager {
        val requests = mutableListOf<RecordingRequest>()
        override suspend fun scheduleRecording(request: RecordingRequest): Result<String> {
            requests += request
            return Result.success("run-${requests.size}")
        }
        override suspend fun startRecording(recordingId: String): Result<Unit> = Result.success(Unit)
        override suspend fun stopRecording(recordingId: String): Result<Unit> = Result.success(Unit)
        override suspend fun refresh() {}
        override suspend fun reconcile(): Result<Unit> = Result.success(Unit)
        override suspend fun getScheduledRuns(startMs: Long, endMs: Long) = emptyList<app.brarevel.domain.model.RecordingItem>()
        override suspend fun updateStorage(config: app.brarevel.domain.model.RecordingStorageConfig) = Result.error("none")
        override fun getRecordings() = kotlinx.coroutines.flow.flowOf(emptyList<app.brarevel.domain.model.RecordingItem>())
    }

    @Test
    fun runningProgrammeRecordsFromNowAndEndedOneIsRefused() = runBlocking {
        val manager = RecordingManagerSpy()
        val scheduler = RecordingScheduler(manager)
        val channel = Channel(id = 5, name = "News")
        // Starts at 800 and ends at 5 000, so at a now of 1 000 it is on air.
        val running = Program(channelId = "5", title = "Live", startTime = 800L, endTime = 5_000L)
        // The current time is passed in as nowMs, so every call here sees 1 000 rather than the
        // clock.
        fun command(program: Program, recurrence: RecordingRecurrence) = ScheduleRecordingCommand(
            ContentType.LIVE, 1L, channel, "http://stream", program, null, recurrence, nowMs = 1_000L,
        )

        assertTrue(scheduler.scheduleRecording(command(running, RecordingRecurrence.WEEKLY)) is Result.Success)
        val request = manager.requests.single()
        // The start is moved from 800 up to now, 1 000.
        assertEquals(1_000L, request.scheduledStartMs)
        assertEquals(5_000L, request.scheduledEndMs)
        assertEquals(RecordingRecurrence.WEEKLY, request.recurrence)

        // An end time of 1 000, equal to now, counts as ended.
        val ended = running.copy(endTime = 1_000L)
        assertTrue(scheduler.scheduleRecording(command(ended, RecordingRecurrence.NONE)) is Result.Error)
        // The refused call added no request to the spy.
        assertEquals(1, manager.requests.size)
    }
}
