package app.brarevel.ui2

import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.playback.Media3PlayerEngine
import kotlinx.coroutines.flow.FlowCollector

/** Hands each picture surface mode of the settings (ProfileCollector) to the preview's player, while one plays. */
class ProfileUpdateCollector(private val viewModel: HomeViewModel) : FlowCollector<PlayerSurfaceMode> {
    override suspend fun emit(value: PlayerSurfaceMode) {
        (viewModel.player as? Media3PlayerEngine)?.setSurfaceMode(value)
    }
}
