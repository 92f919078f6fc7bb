/*
 * Suspends while collecting the given engine's playback state, restarting the collector's block on
 * each new state.
 */
package app.guide

import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEngine
import app.live.translation.LivePreviewHandoffSession as NavRequest
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveChannelsViewModel.runGuideRefresh(
    playerEngine: PlayerEngine,
    channelId: Long,
    request: NavRequest
) {
    // Throws ClassCastException unless the engine is a Media3PlayerEngine.
    val mExoPlayerEngine = playerEngine as Media3PlayerEngine
    mExoPlayerEngine.playbackState.collectLatest { state ->
    }
}
