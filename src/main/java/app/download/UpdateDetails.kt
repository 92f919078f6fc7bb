package app.download

/**
 * The latest release the update server offers: its version ([id]), version code, where to
 * download the APK, the file name, its SHA-256 checksum, release notes and publication time
 * ([versionName]).
 */
data class UpdateDetails(
    val id: String,
    val versionCode: Int?,
    val downloadUrl: String,
    val fileName: String?,
    val checksum: String?,
    val releaseNotes: String?,
    val versionName: String?,
)
