package app.brarevel.playback

import android.util.Log
import app.brarevel.domain.model.PlaybackCompatibilityKey

/**
 * Records a successful playback into compatibility history. Same
 * best-effort / never-throw guarantee as [CompatibilityFailureRecorder]:
 * a history write failure must not escape, and must be logged.
 */
class CompatibilitySuccessRecorder(
    private val engine: Media3PlayerEngine,
    private val key: PlaybackCompatibilityKey,
) {

    /**
     * Unlike the failure path, only the key is passed, with no source URL or timestamp.
     */
    suspend fun record() {
        try {
            this.engine.compatibilityHistory.recordSuccess(this.key)
        } catch (t: Throwable) {
            // The log tag matches the engine's, so history messages appear alongside its output.
            Log.w("Media3PlayerEngine", "compatibility-history success record skipped: " + this.engine.describeFailure(t))
        }
    }
}
