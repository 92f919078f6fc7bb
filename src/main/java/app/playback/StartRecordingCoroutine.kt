package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result

/**
 * Records [channel] from now to the end of the programme on air or, with [programmes], of that many programmes after it
 * in the guide (the record chooser's counts).
 */
internal suspend fun PlayerViewModel.startRecording(channel: Channel, programmes: Int = 0) {
    val startTime = System.currentTimeMillis()
    val recordingRequest = RecordingRequest(
        providerId = providerId,
        channelId = channel.id,
        channelName = channel.name,
        streamUrl = currentStreamUrl,
        scheduledStartMs = startTime,
        scheduledEndMs = guidePrograms.value.getOrNull(programmes)?.takeIf { programmes > 0 }?.endTime
            ?: currentProgram.value?.endTime ?: (startTime + 30L * 60_000L),
        programTitle = currentProgram.value?.title
    )
    val result = recordingManager.scheduleRecording(recordingRequest)
    // Any result other than Result.Error counts as started.
    if (result is Result.Error) {
        showPlayerMessage(result.message, ErrorSource.SOURCE)
    } else {
        showPlayerMessage("Recording started for " + channel.name + ".")
    }
}
