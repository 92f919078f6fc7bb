/*
 * One HLS media segment: its URI, duration in milliseconds and sequence number.
 */
package app.timeshift

data class RemoteHlsSegment(
    val uri: String,
    val durationMs: Long,
    val mediaSequence: Long = 0L,
)
