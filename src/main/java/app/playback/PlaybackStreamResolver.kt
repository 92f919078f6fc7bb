package app.playback

internal suspend fun PlaybackStreamResolver(streamUrl: String?, vm: PlayerViewModel, requestedAt: Long) {
    FontFileMapper.resolveStreamInfo(
        streamUrl = streamUrl,
        fallbackTitle = vm.defaultTitle,
        fallbackStartOffset = vm.startOffset,
        fallbackEndOffset = vm.endOffset,
        resolve = vm::resolvePlaybackStreamInfo,
    )?.also { resolved ->
        if (!vm.isCurrentRequest(streamUrl, requestedAt)) return@also
        // Reached only for a non-null result and a request that is still current; true releases
        // the engine.
        if (vm.startPlayback(resolved, requestedAt)) {
            (vm.player as app.brarevel.playback.Media3PlayerEngine).release()
        }
    } ?: Unit
}
