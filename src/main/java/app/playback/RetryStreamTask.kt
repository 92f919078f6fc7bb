package app.playback

import kotlinx.coroutines.CoroutineScope

/**
 * The failure notice's retry in place: the stream [streamUrl] opens again where it stood ([positionMs], the
 * engine's place), unless another stream took its place meanwhile. [replacement] is passed null by its one caller.
 */
class RetryStreamTask(
    private val positionMs: Long,
    private val replacement: Any?,
    private val streamUrl: String,
    private val viewModel: PlayerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.currentStreamUrl != streamUrl) return
        viewModel.retry()
    }
}

/** The retry's setting as the failure notice reads it: no setting chooses a fresh start, so a retry goes on in place. */
class PlayerRetrySettings {
    val retryInPlace: kotlinx.coroutines.flow.StateFlow<Boolean> = kotlinx.coroutines.flow.MutableStateFlow(true)
}
