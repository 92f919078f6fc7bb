package app.playback

/** Player buffer sizes in milliseconds: kept at least, filled up to, needed to start, needed to resume after a stall. */
data class BufferDurations(
    val minBufferMs: Long,
    val maxBufferMs: Long,
    val bufferForPlaybackMs: Long,
    val bufferForPlaybackAfterRebufferMs: Long,
)
