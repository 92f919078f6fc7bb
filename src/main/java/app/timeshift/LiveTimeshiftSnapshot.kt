/*
 * Describes a buffered live snapshot: its URL, length and cache backend.
 */
package app.timeshift

data class LiveTimeshiftSnapshot(
    val url: String,
    val durationMs: Long,
    val backend: CacheBackend
)
