package app.brarevel.playback

import android.os.SystemClock

/**
 * The video-stall detector of the engine: when the player last delivered a video frame (on the
 * elapsed-realtime clock), where the current buffering phase began, and the baseline the stall
 * monitor ([StallMonitorLoop]) compares playback progress with. Frames are reported from the
 * playback thread and the monitor polls from the main thread, so both go through the detector's
 * lock.
 */
class StallDetector {
    /** Clock time of the last frame, or 0 before the first one. */
    var lastEventMs = 0L
        private set

    /** Presentation time (ms) of the last frame. */
    var lastFramePresentationMs = 0L
        private set

    /** When playback entered its current loading phase, and the position then. */
    var bufferPhaseEnteredAt = 0L
    var stallBasePositionMs = 0L

    /** Position and time at which playback was last seen moving on. */
    var frameAdvancePositionMs = 0L
    var frameAdvanceTime = 0L

    /** Set once a stall is signalled, so it is signalled once until playback recovers. */
    var isRecovering = false

    /** No stall counts this soon after a phase starts. */
    val startupGraceMs = 10_000L

    /** Buffering this long without a frame is a stall. */
    val engineActiveZeroLimitMs = 12_000L

    /** READY this long without a frame (the decoder took input but shows nothing) is a stall. */
    val decoderZombieLimitMs = 4_000L

    /** Progress smaller than this, in position and in time, does not count as playback moving. */
    val stallThresholdMs = 3_000L

    fun clock(): Long = SystemClock.elapsedRealtime()

    fun onVideoFrame(presentationMs: Long) = synchronized(this) {
        lastEventMs = clock()
        lastFramePresentationMs = presentationMs
    }

    /** Milliseconds since the last frame, or 0 when none came yet. */
    fun msSinceLastFrame(): Long = synchronized(this) {
        if (lastEventMs <= 0L) 0L else (clock() - lastEventMs).coerceAtLeast(0L)
    }

    /** Starts a loading phase at [positionMs]; the baselines move there. */
    fun enterPhase(positionMs: Long) = synchronized(this) {
        val now = clock()
        bufferPhaseEnteredAt = now
        stallBasePositionMs = positionMs
        frameAdvancePositionMs = positionMs
        frameAdvanceTime = now
        isRecovering = false
    }

    fun reset() = synchronized(this) {
        lastEventMs = 0L
        lastFramePresentationMs = 0L
        bufferPhaseEnteredAt = 0L
        stallBasePositionMs = 0L
        frameAdvancePositionMs = 0L
        frameAdvanceTime = 0L
        isRecovering = false
    }
}
