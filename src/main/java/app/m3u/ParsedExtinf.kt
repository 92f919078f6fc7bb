package app.m3u

/**
 * Parsed EXTINF line representation.
 */
data class ParsedExtinf(
    val name: String,
    val durationSeconds: Int?,
    val tvgId: String?,
    val tvgName: String?,
    val tvgLogo: String?,
    val groupTitle: String?,
    val tvgChno: String?,
    val tvgLanguage: String?,
    val tvgCountry: String?,
    val catchUp: String?,
    val catchUpDays: String?,
    val catchUpSource: String?,
    val timeshift: String?,
    val userAgent: String?,
    val rating: String?,
    val year: String?,
    val genre: String?
)
