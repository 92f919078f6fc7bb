package app.brarevel.playback

import android.util.Log
import app.brarevel.domain.model.PlaybackCompatibilityKey

/**
 * Records a playback failure into compatibility history.
 *
 * Best-effort: the repository call is wrapped in a broad try/catch on
 * `Throwable` rather than `Exception`, so that neither an exception nor an
 * `Error` escapes. A failed write is only logged.
 */
class CompatibilityFailureRecorder(
    private val engine: Media3PlayerEngine,
    private val key: PlaybackCompatibilityKey,
    private val sourceUrl: String,
) {

    /**
     * Suspends on the history write and always returns normally, whether or not the write
     * succeeds.
     */
    suspend fun record() {
        try {
            // The timestamp is taken when this runs, in epoch milliseconds, not when playback
            // actually failed.
            this.engine.compatibilityHistory.recordFailure(this.key, this.sourceUrl, System.currentTimeMillis())
        } catch (t: Throwable) {
            Log.w("Media3PlayerEngine", "compatibility-history failure record skipped: " + this.engine.describeFailure(t))
        }
    }
}
