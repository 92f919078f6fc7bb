package app.timeshift

data class LiveTimeshiftState(
    val enabled: Boolean = false,
    val supported: Boolean = false,
    val backend: CacheBackend = CacheBackend.NONE,
    val status: TimeshiftStatus = TimeshiftStatus.DISABLED,
    val bufferStartMs: Long = 0L,
    val bufferEndMs: Long = 0L,
    val liveEdgePositionMs: Long = 0L,
    val currentOffsetFromLiveMs: Long = 0L,
    val bufferedDurationMs: Long = 0L,
    val message: String? = null
) {
    /**
     * Rewind is offered only once playback is more than one second behind live.
     */
    val rewindAvailable: Boolean = supported && currentOffsetFromLiveMs > 1000L

    /** A rewind session runs for the stream (being set up, at the live edge or behind it). */
    val isActive: Boolean
        get() = status == TimeshiftStatus.PREPARING || status == TimeshiftStatus.LIVE || status == TimeshiftStatus.PAUSED_BEHIND_LIVE

    /** Where playback stands in the rewind buffer. */
    val positionMs: Long
        get() = liveEdgePositionMs - currentOffsetFromLiveMs
}
