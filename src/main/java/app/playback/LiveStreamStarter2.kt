/*
 * Starts a live channel: saves its group with the watch time, resolves the stream and stops if a
 * newer request has replaced it. It records the channel when the view model is in live mode, then
 * starts playback.
 */
package app.playback

import app.brarevel.domain.model.Channel

internal suspend fun LiveStreamStarter2(
    vm: PlayerViewModel,
    channel: Channel,
    watchedSince: Long,
    requestedSince: Long,
) {
    // Runs before resolution, so the group is saved even when resolution returns null or the
    // request has been replaced.
    vm.settingsRepository.updateChannelGroup(channel.providerId, channel.logicalGroupId, watchedSince)
    val resolved = vm.resolvePlaybackStreamInfo(
        streamUrl = channel.streamUrl,
        channelId = channel.id,
        providerId = channel.providerId,
        contentType = app.brarevel.domain.model.ContentType.LIVE,
    ) ?: return
    if (!vm.isCurrentRequest(channel.streamUrl, requestedSince)) return

    if (vm.contentType == app.brarevel.domain.model.ContentType.LIVE) {
        vm.recordLiveChannel(channel.providerId, channel.streamId, channel.id, channel.epgChannelId)
    }

    // A true result from startPlayback releases the player engine.
    if (vm.startPlayback(resolved.copy(title = resolved.title ?: vm.defaultTitle), requestedSince)) {
        (vm.player as app.brarevel.playback.Media3PlayerEngine).release()
    }
}
