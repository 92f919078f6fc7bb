/*
 * Switches the player from a live stream to a locally cached rewind copy of it. load reads a
 * backward snapshot from the engine's timeshift cache on the IO dispatcher. If there is no
 * snapshot, or the engine is now showing a different StreamInfo, it stops early. Otherwise it
 * flags rewind state on the engine, plays the snapshot URL with playWhenReady set to
 * resumePlayback, prepares the cache session, and clears the hint.
 */
package app.brarevel.playback

import app.brarevel.domain.model.StreamInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class LocalRewindStreamLoader(
    private val player: Media3PlayerEngine,
    private val streamInfo: StreamInfo,
    private val startPosition: Long?,
    private val isLive: Boolean,
    private val resumePlayback: Boolean
) {
    suspend fun load() {
        val engine = player

        val snapshot = withContext(Dispatchers.IO) {
            engine.timeshiftCache.backwardSnapshot()
        }
        if (snapshot == null) {
            engine.updateHint("Local live rewind is still buffering.")
            return
        }

        // The player has moved on to another stream in the meantime.
        if (engine.currentStreamInfo !== streamInfo) return

        engine.isLocalRewindActive = true
        engine.localRewindStartPosition = startPosition
        engine.localRewindIsLive = isLive

        // The URL suffix check ignores case, so "A.M3U8" plays as HLS and any other URL plays as
        // progressive.
        val localType = if (snapshot.url.lowercase(Locale.ROOT).endsWith(".m3u8")) {
            app.brarevel.domain.model.StreamType.HLS
        } else {
            app.brarevel.domain.model.StreamType.PROGRESSIVE
        }
        val localStreamInfo = streamInfo.copy(
            url = snapshot.url,
            streamType = localType
        )

        engine.playStream(
            streamInfo = localStreamInfo,
            seekToLive = false,
            startPositionMs = null,
            playWhenReady = resumePlayback
        )

        // This runs only after playStream has been called.
        withContext(Dispatchers.IO) {
            engine.timeshiftCache.prepareSession()
        }
        engine.updateHint(null)
    }
}
