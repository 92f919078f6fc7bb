package app.brarevel.playback

import app.timeshift.ReleaseStreamAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [ReleaseStreamAction] for the engine's timeshift cache on the IO dispatcher.
 */
class EngineWarmUpTask(private val engine: Media3PlayerEngine) {

    suspend fun run() {
        // Keeps the cache release off the caller's thread; run suspends until the release
        // finishes.
        withContext(Dispatchers.IO) {
            ReleaseStreamAction(engine.timeshiftCache).run()
        }
    }
}
