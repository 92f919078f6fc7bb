package app.brarevel.playback

import app.timeshift.ReleaseAllSessionsAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [ReleaseAllSessionsAction] for the engine's timeshift cache on the IO dispatcher.
 */
class EngineTearDownTask(private val engine: Media3PlayerEngine) {

    suspend fun run() {
        // Releases every session rather than one stream, with the blocking work kept on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            ReleaseAllSessionsAction(engine.timeshiftCache).run()
        }
    }
}
