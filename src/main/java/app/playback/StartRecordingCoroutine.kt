package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result

internal suspend fun PlayerViewModel.startRecording(channel: Channel) {
    val startTime = System.currentTimeMillis()
    val recordingRequest = RecordingRequest(
        providerId = providerId,
        channelId = channel.id,
        channelName = channel.name,
        streamUrl = currentStreamUrl,
        scheduledStartMs = startTime,
        scheduledEndMs = currentProgram.value?.endTime ?: (startTime + 30L * 60_000L),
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
