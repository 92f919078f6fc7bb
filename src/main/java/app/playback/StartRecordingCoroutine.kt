package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.Result

internal suspend fun PlayerViewModel.startRecording(channel: Channel) {
    val startTime = System.currentTimeMillis()
    val recordingRequest = RecordingRequest(
        profileId = profileId,
        channelId = channel.id,
        channelName = channel.name,
        destination = recordingDestination,
        startTime = startTime,
        endTime = currentProgram.value?.endTime ?: (startTime + 30L * 60_000L),
        title = currentProgram.value?.title
    )
    val result = recordingRepository.startRecording(recordingRequest)
    // Any result other than Result.Error counts as started.
    if (result is Result.Error) {
        showMessage(result.message, ErrorSource.SOURCE)
    } else {
        showMessage("Recording started for " + channel.name + ".")
    }
}
