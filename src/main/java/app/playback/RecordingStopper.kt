/*
 * Stops one recording through the recording manager and shows the result in the player: the
 * error's message on failure, or a confirmation otherwise.
 */
package app.playback

import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.Result

class RecordingStopper(
    private val viewModel: PlayerViewModel,
    private val recording: RecordingItem
) {
    suspend fun stop() {
        when (val result = viewModel.recordingManager.stopRecording(recording.id)) {
            is Result.Error -> viewModel.showPlayerMessage(result.message)
            else -> viewModel.showPlayerMessage("Recording stopped.")
        }
    }
}
