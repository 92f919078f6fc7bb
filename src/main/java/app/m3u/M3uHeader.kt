package app.m3u

/**
 * Parsed M3U header representation.
 */
data class M3uHeader(
    val tvgUrl: String?,
    val userAgent: String?
)
