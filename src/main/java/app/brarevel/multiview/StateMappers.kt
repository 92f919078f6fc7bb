package app.brarevel.multiview

import app.brarevel.playback.Media3PlayerEngine
import app.playback.PlayerViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The player's state that a derived state of PlayerActionDispatcher follows, by [kind]: 9 the channels related to
 * the one playing, 11 the live categories, 12 the guide's programmes from the one on air on, 10 the engine's picture.
 */
class StateMappers(private val kind: Int) {
    fun source(viewModel: PlayerViewModel): Flow<*> = when (kind) {
        11 -> viewModel.categories
        12 -> viewModel.guidePrograms
        else -> viewModel.relatedChannels
    }

    fun engineFlow(engine: Media3PlayerEngine): Flow<*> = engine.videoFormatFlow
}
