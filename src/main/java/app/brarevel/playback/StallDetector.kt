package app.brarevel.playback

import android.os.SystemClock

/**
 * When the player last delivered a video frame, on the elapsed-realtime clock. Frames are reported
 * from the playback thread, readers poll from others, so access goes through the detector's lock.
 */
class StallDetector {
    /** Clock time of the last frame, or 0 before the first one. */
    var lastEventMs = 0L
        private set

    /** Presentation time (ms) of the last frame. */
    var lastFramePresentationMs = 0L
        private set

    fun clock(): Long = SystemClock.elapsedRealtime()

    fun onVideoFrame(presentationMs: Long) = synchronized(this) {
        lastEventMs = clock()
        lastFramePresentationMs = presentationMs
    }

    /** Milliseconds since the last frame, or 0 when none came yet. */
    fun msSinceLastFrame(): Long = synchronized(this) {
        if (lastEventMs <= 0L) 0L else (clock() - lastEventMs).coerceAtLeast(0L)
    }

    fun reset() = synchronized(this) {
        lastEventMs = 0L
        lastFramePresentationMs = 0L
    }
}
