/*
 * Shows a ten-second countdown for the given episode, updated once per second, then clears it and
 * plays that episode without restarting it from the beginning.
 */
package app.playback

import app.brarevel.domain.model.Episode
import kotlinx.coroutines.delay

internal class EpisodeCountdown(
    private val viewModel: PlayerViewModel,
    private val episode: Episode
) {
    suspend fun run() {
        // Start countdown
        var remaining = 10
        // Publishes 10 down to 1; the state is never set to 0 before it is cleared.
        while (remaining > 0) {
            val step = remaining
            viewModel.autoPlayCountdown.value = AutoPlayCountdownUiState(episode, step)
            delay(1000L)
            remaining--
        }
        // Play next
        viewModel.autoPlayCountdown.value = null
        viewModel.playEpisode(episode, startFromBeginning = false)
    }
}
