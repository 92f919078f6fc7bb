/*
 * Collects the Media3 engine's playback states with collectLatest, so a newer state cancels the
 * still-running ChannelStatusUpdater call for the previous one.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Channel
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackState
import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.flow.collectLatest

/**
 * player must be a Media3PlayerEngine, or the cast throws.
 */
internal suspend fun loadChannelStatus(
    channelId: Long,
    player: PlayerEvents,
    viewModel: ChannelListViewModel,
    channel: Channel,
) {
    (player as Media3PlayerEngine).playbackState.collectLatest(ChannelStatusUpdater(channelId, null, channel, viewModel) as suspend (PlaybackState) -> Unit)
}
