package app.playback

import kotlinx.coroutines.delay

class ShowMessageAction(
    private val delayMs: Long,
    private val viewModel: PlayerViewModel,
    private val message: String
) {
    // Clears the notice after the delay, unless another message has replaced it meanwhile.
    suspend fun run() {
        delay(delayMs)
        // Matching by text means an identical message posted again is also cleared by this earlier
        // timer.
        if (viewModel.messageState.value?.message == message) {
            viewModel.messageState.value = null
        }
    }
}
