package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the player's error stream for the selected channel.
 */
internal class ChannelLoadAction(
    private val startTime: Long,
    private val playerEvents: PlayerEvents,
    private val channel: Channel,
    private val viewModel: LiveChannelsViewModel
) {
    /**
     * The cast fails with a ClassCastException unless the events come from Media3PlayerEngine;
     * collectLatest cancels the handling of an earlier error when a newer one arrives.
     */
    suspend operator fun invoke() {
        (playerEvents as Media3PlayerEngine).errorEvents
            .collectLatest(PlaybackErrorUpdate(viewModel, startTime, channel))
    }
}
