/*
 * Validates a schedule command and turns it into a RecordingRequest for RecordingManager. It
 * returns an error Result early when the command lacks what a recording needs or its program has
 * ended.
 */
package app.commands

import app.backup.RecordingManager
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result

/**
 * Use-case: Schedule a recording based on user selection.
 */
class RecordingScheduler(
        private val recordingManager: RecordingManager,
) {
    suspend fun scheduleRecording(command: ScheduleRecordingCommand): Result<String> {
        // The next program takes precedence, and the current one is used only when nextProgram is
        // null.
        val target = command.nextProgram ?: command.currentProgram
        // Every check must pass: live content, a channel, a positive provider id, a target program
        // and a non-blank stream URL.
        if (command.contentType != ContentType.LIVE ||
                        command.channel == null ||
                        command.providerId <= 0L ||
                        target == null ||
                        command.streamUrl.isBlank()
        ) {
            return Result.error("Recording needs guide timing for the current live channel.")
        }
        // The start is clamped to now, so with now 1000, start 800 and end 1500 the recording runs
        // from 1000 to 1500. A now of 1600 hits the ended error because 1600 >= 1500.
        val effectiveStart = maxOf(command.nowMs, target.startTime)
        if (effectiveStart >= target.endTime) {
            return Result.error("The selected program has already ended. Refresh the guide and try again.")
        }
        return recordingManager.scheduleRecording(
                RecordingRequest(
                        providerId = command.providerId,
                        channelId = command.channel.id,
                        channelName = command.channel.name,
                        streamUrl = command.streamUrl,
                        scheduledStartMs = effectiveStart,
                        scheduledEndMs = target.endTime,
                        programTitle = target.title,
                        recurrence = command.recurrence,
                )
        )
    }
}
