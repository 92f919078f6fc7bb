/*
 * Waits 2.5 seconds, then restarts the given stream on the Media3 engine. It does so only if the
 * request is still current, no error is shown, the player is READY with playWhenReady set, and
 * ttffMs is not yet positive.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback.PlaybackState
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.delay

suspend fun LivePlaybackStartCoroutine(
    viewModel: HomeViewModel,
    preparedChannelId: Long,
    freshLiveChannel: Channel,
    player: PlayerEvents,
    streamInfo: StreamInfo
) {
    delay(2_500)
    // Each check returns early, so any change during the delay skips the restart.
    if (!viewModel.isCurrentRequest(preparedChannelId, freshLiveChannel.id)) return
    if (viewModel.state.value.errorMessage != null) return
    val currentPlayer = player as Media3PlayerEngine
    if (currentPlayer.playbackState.value != PlaybackState.READY) return
    if (currentPlayer.player?.playWhenReady != true) return
    if (currentPlayer.audioStats.stats.value.ttffMs > 0) return

    currentPlayer.playStream(streamInfo, true, null, true)
    currentPlayer.prepare()
}
