package app.playback

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.CoroutineScope

/** Records the live [channel] from now (startRecording), as launched by PlayerActionDispatcher 12. */
internal class ShelfOrderContinuation(private val viewModel: PlayerViewModel, private val channel: Channel, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.startRecording(channel)
}
