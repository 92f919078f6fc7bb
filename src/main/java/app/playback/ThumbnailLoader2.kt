/*
 * Waits 120 ms, loads a thumbnail and shows it in the seek preview only if the channel and the
 * preview still match the request.
 */
package app.playback

internal suspend fun ThumbnailLoader2(
    vm: PlayerViewModel,
    streamUrl: String,
    channelId: Long,
    expectedChannelId: Long,
) {
    kotlinx.coroutines.delay(120)
    val bitmap = vm.thumbnailCache.loadThumbnail(streamUrl, channelId)
    // The check runs after the load, so a channel change during the delay or the load discards the
    // bitmap.
    if (expectedChannelId == vm.currentChannelId) {
        vm.updateSeekPreviewState { old ->
            if (!old.visible || old.positionMs != channelId) old
            else old.copy(
                frameBitmap = bitmap,
                title = vm.defaultTitle,
                isLoading = false,
            )
        }
    }
}
