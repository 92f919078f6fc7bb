/*
 * Fetches a channel by id and, while the request it serves is still current, copies it into the
 * player view model. The order is: reset the state, then set the name, the stream URL, a source
 * label and the live identity, and finally the channel itself.
 */
package app.playback

import app.brarevel.domain.model.ContentType
import util.isCatchUp

class ChannelPlaybackLoader(
    private val viewModel: PlayerViewModel,
    private val channelId: Long,
    private val position: Long,
    private val streamUrl: String
) {
    suspend fun load() {
        val channel = viewModel.channelRepository.getChannel(channelId)
        // The fetch suspends, so a newer URL or position may be current by now, and a stale result
        // must not overwrite it.
        if (!viewModel.isCurrentRequest(streamUrl, position)) {
            return
        }
        viewModel.channelState.value = channel
        viewModel.resetState()
        // A missing channel is still published as null after the reset.
        if (channel == null) {
            return
        }
        viewModel.channelName = channel.name.ifBlank { viewModel.channelName }
        viewModel.channelNameState.value = viewModel.channelName
        viewModel.streamUrl = if (viewModel.isCatchUp()) {
            viewModel.catchUpStreamUrl
        } else {
            channel.streamUrl
        }
        viewModel.sourceLabel = if (viewModel.isCatchUp()) {
            "Catch-up"
        } else {
            when {
                streamUrl == channel.streamUrl -> "Primary"
                streamUrl in channel.alternativeStreams -> "Alternate"
                else -> "Direct"
            }
        }
        if (viewModel.contentType == ContentType.LIVE) {
            viewModel.updateIdentity(
                viewModel.providerId,
                channel.streamId,
                channel.id,
                channel.epgChannelId
            )
        }
        viewModel.applyChannel(channel)
    }
}
