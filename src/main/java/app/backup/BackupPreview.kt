package app.backup

/**
 * What a backup file holds, shown before it is imported: its format version and how many entries
 * each section brings (BackupScheduler's inspection).
 */
data class BackupPreview(
    val version: Int,
    val providers: Int,
    val favorites: Int,
    val playbackHistory: Int,
    val scheduledRecordings: Int,
    val hasPreferences: Boolean,
)
