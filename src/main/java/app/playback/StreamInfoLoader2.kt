/*
 * Fetches info for one stream URL and, if that request is still current, applies it with the
 * channel name as the fallback title. It reloads the engine when the apply returns true.
 */
package app.playback

class StreamInfoLoader2(
    private val position: Long,
    private val viewModel: PlayerViewModel,
    private val streamUrl: String
) {
    suspend fun load() {
        val info = viewModel.fetchStreamInfo(
            streamUrl,
            viewModel.sourceId,
            viewModel.providerId,
            viewModel.contentType
        )
        if (info == null) {
            return
        }
        if (!viewModel.isCurrentRequest(streamUrl, position)) {
            return
        }
        if (viewModel.applyStreamInfo(
                info.copy(
                    title = info.title ?: viewModel.channelName
                ),
                position
            )
        ) {
            (viewModel.engine as app.brarevel.playback.Media3PlayerEngine).reload()
        }
    }
}
