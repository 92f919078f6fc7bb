package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.playback.PlaybackError
import kotlinx.coroutines.flow.update

/** A failure of the guide's preview of [channel] (ChannelLoadAction): its message shows and the loading mark ends, while that preview is current. */
class PlaybackErrorUpdate(
    private val viewModel: LiveChannelsViewModel,
    private val generation: Long,
    private val channel: Channel,
) : suspend (PlaybackError) -> Unit {
    override suspend fun invoke(error: PlaybackError) {
        if (viewModel.isCurrentPreview(generation, channel.id)) {
            viewModel.uiState.update { it.copy(isPreviewLoading = false, previewErrorMessage = error.message) }
        }
    }
}
