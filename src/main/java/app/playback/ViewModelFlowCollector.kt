/*
 * Combines the settings' stepFlow with the player state flow and collects each combined value with
 * PlayerFlowCollector.stepCollector.
 */
package app.playback

import kotlinx.coroutines.flow.combine

class ViewModelFlowCollector(val viewModel: PlayerViewModel) {
    suspend fun run() {
        val stepFlow = viewModel.settings.stepFlow
        combine(stepFlow, viewModel.playerStateFlow, PlayerFlowTransform(3, 2, null))
            .collect(PlayerFlowCollector.stepCollector)
    }
}
