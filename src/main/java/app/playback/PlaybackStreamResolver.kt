/*
 * Fetches live stream info for a URL through CatchUpCandidates, using the view model's resolver,
 * and starts playback only if the request is still the current one.
 */
package app.playback

import app.brarevel.util3.CatchUpCandidates

internal suspend fun PlaybackStreamResolver(streamUrl: String?, vm: PlayerViewModel, requestedAt: Long) {
    CatchUpCandidates.fetchLiveStreamInfo(
        streamUrl = streamUrl ?: return,
        title = vm.defaultTitle,
        channelId = vm.currentChannelId,
        profileId = vm.currentProfileId,
        resolveStreamInfo = vm::resolvePlaybackStreamInfo,
    )?.also { resolved ->
        if (!vm.isCurrentRequest(streamUrl, requestedAt)) return@also
        if (vm.startPlayback(resolved, requestedAt)) {
            (vm.player as app.brarevel.playback.Media3PlayerEngine).release()
        }
    } ?: Unit
}
