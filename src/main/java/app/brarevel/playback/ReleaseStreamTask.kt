/*
 * Releases the stream held by the engine's timeshift cache on the IO dispatcher. When reprepare is
 * set and stream info was given, it then restarts playback from the beginning with autoplay. It
 * always clears the engine's stream state last.
 */
package app.brarevel.playback

import app.brarevel.domain.model.StreamInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Releases the stream in the timeshift cache manager and optionally starts playback again.
 */
internal class ReleaseStreamTask(
    private val engine: Media3PlayerEngine,
    private val reprepare: Boolean,
    private val maybeVoInfo: StreamInfo?,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            engine.timeshiftCache.releaseStream()
        }
        // Both conditions must hold. If reprepare is set but the info is null, only the release
        // and the state clear happen.
        if (reprepare && maybeVoInfo != null) {
            engine.startPlayback(
                info = maybeVoInfo,
                resumePlayback = false,
                seekPositionMs = null,
                autoPlayWhenReady = true,
            )
        }
        engine.clearStreamState(null)
    }
}
