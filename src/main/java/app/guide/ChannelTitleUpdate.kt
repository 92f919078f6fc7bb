/*
 * Writes each received label into the UI state as the preview error message and ends preview
 * loading. This happens only while the target id and channel are still the current preview.
 */
package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.playback.TaggedLabel
import kotlinx.coroutines.flow.update

/**
 * Handles updates to the playback title once the playback stream emits metadata.
 */
internal class ChannelTitleUpdate(
    private val viewModel: LiveChannelsViewModel,
    private val targetChannelId: Long,
    private val channel: Channel
) : suspend (TaggedLabel?) -> Unit {
    override suspend operator fun invoke(playback: TaggedLabel?) {
        // Labels for a preview that is no longer current are dropped, and so are null labels.
        if (viewModel.isCurrentPreview(targetChannelId, channel.id) && playback != null) {
            viewModel.uiState.update {
                // A null, empty or blank label, such as "  ", is replaced by a string resource.
                val title: String = playback.label.orEmpty().ifBlank {
                    viewModel.application.getString(2131755663)
                }
                it.copy(isPreviewLoading = false, previewErrorMessage = title)
            }
        }
    }
}
