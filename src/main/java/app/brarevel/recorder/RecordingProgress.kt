package app.brarevel.recorder

/**
 * How far a capture has got: the bytes written to the output, the time recorded, the segments
 * fetched (HLS; 0 for a continuous stream) and when the last chunk was written. The recordings
 * manager stores it on the run's row while the capture goes on.
 */
data class RecordingProgress(
    val bytesWritten: Long,
    val durationMs: Long,
    val segmentCount: Int,
    val lastWriteAt: Long,
)
