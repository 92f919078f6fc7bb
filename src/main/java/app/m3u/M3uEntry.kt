package app.m3u

/**
 * Parsed M3U item representation.
 */
data class M3uEntry(
    val name: String,
    val groupTitle: String,
    val tvgId: String?,
    val tvgName: String?,
    val tvgLogo: String?,
    val tvgChno: Int?,
    val tvgLanguage: String?,
    val tvgCountry: String?,
    val catchUp: String?,
    val catchUpDays: Int?,
    val catchUpSource: String?,
    val timeshift: String?,
    val url: String,
    val userAgent: String?,
    val rating: String?,
    val year: String?,
    val genre: String?,
    val durationSeconds: Int?
)
