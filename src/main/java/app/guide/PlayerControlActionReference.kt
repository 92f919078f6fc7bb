package app.guide

import androidx.lifecycle.viewModelScope
import app.playback.PlayerControls
import app.playback.PlayerViewModel
import kotlinx.coroutines.launch
import util.NumberUtils

/**
 * Cases 13, 14 and 22 to 25 of the first commit's R8-merged [PlayerActionReference] (bound references to screen
 * actions), moved unchanged: the player's record button stops the channel's running recording (13) and its fit button
 * cycles the picture fit (14) through them; the A/V sync panel's options end the offset tried out (22), save it for the
 * channel (23) or for all channels (24), or let the channel play with the offset of all channels (25). [action] picks
 * the case; [receiver] is the [PlayerViewModel] it runs on. The A/V state's offset is its effective one.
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
            22 -> {
                val viewModel = receiver as PlayerViewModel
                // Clamping 0 into -2000..2000 always yields 0, so this resets the offset preview
                // to zero milliseconds.
                val offset = NumberUtils.clamp(0, -2000, 2000)
                viewModel.audioVideoOffsetPreview.value = offset
            }
            23 -> {
                val viewModel = receiver as PlayerViewModel
                val channel = viewModel.currentChannel.value
                if (channel != null) {
                    // Only channels with a positive id can keep their own offset.
                    val channelId = channel.id.takeIf { it > 0L }
                    if (channelId != null) {
                        // The offset is read before the coroutine starts, so the value saved is
                        // the one current at invocation time.
                        val offsetMs = viewModel.audioVideoOffsetState.value.effectiveOffsetMs
                        viewModel.viewModelScope.launch {
                            viewModel.saveChannelAudioVideoOffset(offsetMs, channelId)
                        }
                    }
                }
            }
            24 -> {
                val viewModel = receiver as PlayerViewModel
                val offsetMs = viewModel.audioVideoOffsetState.value.effectiveOffsetMs
                // A missing channel or a non-positive id is passed as null; the global save still
                // runs.
                val channelId = viewModel.currentChannel.value?.id?.takeIf { it > 0L }
                viewModel.viewModelScope.launch {
                    viewModel.saveGlobalAudioVideoOffset(offsetMs, channelId)
                }
            }
            25 -> {
                val viewModel = receiver as PlayerViewModel
                val channel = viewModel.currentChannel.value
                if (channel != null) {
                    val channelId = channel.id.takeIf { it > 0L }
                    if (channelId != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.clearChannelAudioVideoOffset(channelId)
                        }
                    }
                }
            }
        }
    }
}
