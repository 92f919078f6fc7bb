/*
 * Feeds every label from the Media3 engine's label stream into a ChannelTitleUpdate bound to this
 * startTime and channel.
 */
package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the player's label stream and forwards each label to [ChannelTitleUpdate].
 */
internal class ChannelTitleLauncher(
    private val startTime: Long,
    private val playerEvents: PlayerEvents,
    private val channel: Channel,
    private val viewModel: LiveChannelsViewModel
) {

    /**
     * The cast throws ClassCastException for any other PlayerEvents, and collectLatest cancels an
     * unfinished update when a newer label arrives.
     */
    suspend operator fun invoke() {
        (playerEvents as Media3PlayerEngine).playbackLabels
            .collectLatest(ChannelTitleUpdate(viewModel, startTime, channel))
    }
}
