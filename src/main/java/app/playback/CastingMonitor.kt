package app.playback

import app.brarevel.async.EngineSettingPair
import kotlinx.coroutines.flow.combine

/**
 * Combines the picture surface mode of the settings (`settings.profileFlow`) with the engine and sends
 * each pair to the view model: PlayerStateHandler case 14 sets the mode on the engine.
 */
class CastingMonitor(val viewModel: PlayerViewModel) {
    suspend fun monitor() {
        val flow = viewModel.settings.profileFlow
        combine(flow, viewModel.playerStateFlow, EngineSettingPair(18, null))
                .collect(PlayerStateHandler(viewModel, 14))
    }
}
