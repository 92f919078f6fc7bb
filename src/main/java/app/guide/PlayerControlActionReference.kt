package app.guide

import androidx.lifecycle.viewModelScope
import app.playback.PlayerControls
import app.playback.PlayerViewModel
import kotlinx.coroutines.launch

/**
 * Cases 13 and 14 of the first commit's R8-merged [PlayerActionReference] (bound references to screen actions), moved
 * unchanged: the player's record button stops the channel's running recording (13) and its fit button cycles the
 * picture fit (14) through them. [action] picks the case; [receiver] is the [PlayerViewModel] it runs on.
 */
class PlayerControlActionReference(val receiver: Any?, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            13 -> {
                val viewModel = receiver as PlayerViewModel
                val recording = viewModel.currentRecording.value
                if (recording != null) {
                    viewModel.viewModelScope.launch { viewModel.stopRecording(recording) }
                }
            }
            14 -> PlayerControls.toggleAspectRatio(receiver as PlayerViewModel)
        }
    }
}
