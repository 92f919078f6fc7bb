package app.brarevel.playback

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the timeshift cache's state flow and hands each value to the engine.
 */
class EngineEventCollector(private val engine: Media3PlayerEngine) {

    suspend fun run() {
        // collectLatest cancels an unfinished apply when a newer state arrives; this never returns
        // while the flow stays active.
        engine.timeshiftCache.stateHolder.collectLatest { state -> engine.applyResetLifecycleState(state) }
    }
}
