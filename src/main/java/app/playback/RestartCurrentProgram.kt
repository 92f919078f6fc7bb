package app.playback

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The live controls' replay: the programme on air plays again from its start, from the provider's archive.
 * Case 7 of the R8-merged [DispatchedAction], moved out unchanged.
 */
internal class RestartCurrentProgram(private val receiver: PlayerViewModel) : () -> Any? {
    override fun invoke(): Any? {
                val viewModel = receiver as PlayerViewModel
                val program = viewModel.currentProgram.value
                if (program != null) {
                    val channel = viewModel.currentChannel.value
                    if (channel != null && CatchUpRepository.isReplayable(channel, program)) {
                        viewModel.viewModelScope.launch {
                            viewModel.restartProgram(program)
                        }
                    }
                }
        return Unit
    }
}
