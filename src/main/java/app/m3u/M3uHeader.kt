package app.m3u

/**
 * Parsed M3U header representation.
 */
data class M3uHeader(
    val epgUrl: String?,
    val userAgent: String?
)
