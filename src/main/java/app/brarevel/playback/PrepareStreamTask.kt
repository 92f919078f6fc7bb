package app.brarevel.playback

import app.brarevel.domain.model.StreamInfo
import app.timeshift.StreamType2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the stream via the timeshift cache manager on the IO dispatcher,
 * then clears the engine's stream state.
 */
internal class PrepareStreamTask(
    private val engine: Media3PlayerEngine,
    private val info: StreamInfo,
    private val resolvedMediaId: String,
    private val resolvedStreamType: StreamType2,
) {
    suspend fun run() {
        // Resolution does blocking work, so it runs on IO; the coroutine resumes on the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            engine.timeshiftCache.resolveStream(
                streamType = resolvedStreamType,
                streamInfo = info,
                mediaId = resolvedMediaId,
            )
        }
        // Stream state is cleared only after resolveStream returns; if it throws, the state stays
        // as it was.
        engine.clearStreamState(null)
    }
}
