/*
 * Resolves the stream info for a live channel, drops the result if a newer request has replaced
 * this one, then starts playback with the default title as a fallback.
 */
package app.playback

import app.brarevel.domain.model.Channel

internal suspend fun ChannelStreamLoader(
    vm: PlayerViewModel,
    streamUrl: String,
    channel: Channel,
    requestedAt: Long,
) {
    val resolved = vm.resolvePlaybackStreamInfo(
        streamUrl = streamUrl,
        channelId = channel.id,
        providerId = channel.providerId,
        contentType = app.brarevel.domain.model.ContentType.LIVE,
    ) ?: return
    if (!vm.isCurrentRequest(streamUrl, requestedAt)) return
    // When startPlayback returns true, the player is cast to Media3PlayerEngine and released; the
    // cast fails if the player is any other type.
    if (vm.startPlayback(resolved.copy(title = resolved.title ?: vm.defaultTitle), requestedAt)) {
        (vm.player as app.brarevel.playback.Media3PlayerEngine).release()
    }
}
