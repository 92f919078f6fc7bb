package app.playback

import flows.FlowPairTransform
import kotlinx.coroutines.flow.combine

/**
 * Combines the profile flow with the player state and sends each pair to the view model.
 */
class CastingMonitor(val viewModel: PlayerViewModel) {
    suspend fun monitor() {
        val flow = viewModel.settings.profileFlow
        combine(flow, viewModel.playerStateFlow, FlowPairTransform(3, 18, null))
                .collect(ViewModelCollector(viewModel, 14))
    }
}
