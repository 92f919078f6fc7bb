package app.download

/**
 * The state of an app-update download: its status, the version it is for, the system download id
 * while it runs, whether installing first needs the user's permission to install apps, and
 * whether updates download on their own.
 */
data class StreamOptions(
    val status: UpdateSource = UpdateSource.Idle,
    val versionName: String? = null,
    val downloadId: Long? = null,
    val needsInstallPermission: Boolean = false,
    val autoDownload: Boolean = false,
)
