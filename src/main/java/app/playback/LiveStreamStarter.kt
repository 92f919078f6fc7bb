/*
 * Starts live playback of one channel variant. It records the channel group in settings and
 * resolves the stream. Only when the stream resolves and the request is still current does it save
 * the channel state and hand the stream to the view model.
 */
package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LiveChannelVariant
import app.brarevel.playback.Media3PlayerEngine

class LiveStreamStarter(
    val viewModel: PlayerViewModel,
    val channel: Channel,
    val variant: LiveChannelVariant,
    val startTime: Long
) {
    suspend fun start() {
        viewModel.settings.updateChannelGroup(
            channel.providerId,
            channel.logicalGroupId,
            variant.rawChannelId
        )
        val streamInfo = viewModel.resolvePlaybackStreamInfo(
            variant.streamUrl,
            channel.id,
            channel.providerId,
            ContentType.LIVE
        )
        if (streamInfo != null) {
            // Nothing is saved or played unless isCurrentRequest accepts this stream URL together
            // with startTime, the pair that identifies this call.
            if (viewModel.isCurrentRequest(variant.streamUrl, startTime)) {
                viewModel.saveChannelState(
                    channel.providerId,
                    channel.streamId,
                    channel.id,
                    channel.epgChannelId
                )
                // A null title falls back to the view model's default title before the stream info
                // is copied.
                val title = streamInfo.title ?: viewModel.defaultTitle
                val updatedStreamInfo = streamInfo.copy(title = title)
                if (viewModel.startPlayback(updatedStreamInfo, startTime)) {
                    (viewModel.player as Media3PlayerEngine).stopPlayback()
                }
            }
        }
    }
}
