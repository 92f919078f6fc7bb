package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackState
import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the player's state for the selected channel: its preview loads while the engine is idle or buffering, and
 * shows an error once it fails (UpdateChannelStatusContinuation).
 */
internal class ChannelLoadAction(
    private val startTime: Long,
    private val playerEvents: PlayerEvents,
    private val channel: Channel,
    private val viewModel: LiveChannelsViewModel
) {
    /**
     * The cast fails with a ClassCastException unless the events come from Media3PlayerEngine;
     * collectLatest cancels the handling of an earlier state when a newer one arrives.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        (playerEvents as Media3PlayerEngine).playbackState
            .collectLatest(UpdateChannelStatusContinuation(viewModel, startTime, channel, null) as suspend (PlaybackState) -> Unit)
    }
}
