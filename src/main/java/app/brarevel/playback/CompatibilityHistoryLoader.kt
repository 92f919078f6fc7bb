package app.brarevel.playback

import android.os.Build
import android.util.Log
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Looks up known-bad compatibility records for this device and sink profile,
 * then hands them to [PlaybackCompatibilityUpdater] on the engine's scope.
 * A failed lookup is logged and treated as an empty result.
 */
class CompatibilityHistoryLoader(
    private val engine: Media3PlayerEngine,
    private val mediaUrl: String,
    private val mediaType: String,
    private val cutoffMillis: Long,
) {

    suspend fun load() {
        val records = try {
            this.engine.compatibilityHistory.findKnownBadRecords(
                deviceFingerprint = Build.FINGERPRINT ?: "", sinkProfile = this.engine.renderSurface.value.name, mediaUrl = this.mediaUrl, mediaType = this.mediaType
            )
        } catch (t: Throwable) {
            Log.w("Media3PlayerEngine", "compatibility-history lookup failed: " + this.engine.describeFailure(t))
            // A failed lookup becomes an empty list, so the updater below still runs, just with no
            // records.
            emptyList()
        }

        // Launched, not awaited: load returns before the updater finishes, and cancelling the
        // engine's scope cancels it.
        engine.scope.launch(start = CoroutineStart.DEFAULT) { PlaybackCompatibilityUpdater(cutoffMillis, engine, records, null).invoke(this, null) }
    }
}
