package app.brarevel.playback

import android.os.SystemClock
import android.util.Log

/**
 * Time to first frame on the player's own clock (elapsed realtime, the clock of Media3's event
 * times): from the start of a load to its first rendered frame.
 */
class TtffTracker {
    private var requestRealtimeMs = 0L

    /** The last measured time to first frame in ms, or 0 before the first one. */
    var lastTtffMs = 0L
        private set

    fun markRequest() {
        requestRealtimeMs = SystemClock.elapsedRealtime()
    }

    /** Measures against the last request; a render without one (e.g. after a seek) is ignored. */
    fun recordRender(renderRealtimeMs: Long) {
        if (requestRealtimeMs <= 0L) return
        lastTtffMs = (renderRealtimeMs - requestRealtimeMs).coerceAtLeast(0L)
        requestRealtimeMs = 0L
        Log.i("Media3PlayerEngine", "ttff ms=$lastTtffMs")
    }
}
