package app.backup

/**
 * Counts of the recording schedule import, as shown after a backup import.
 */
data class ScheduleResult(
    val imported: Int,
    val skipped: Int,
    val failed: Int,
) {
    /** The schedules imported (BackupImportTask's name for [imported]). */
    val importedCount: Int get() = imported
}
