/*
 * Lists imported and skipped section names; the recording-schedule result may be null.
 */
package app.backup

data class BackupImportResult(
    val importedSections: List<String>,
    val skippedSections: List<String>,
    val recordingScheduleImport: ScheduleResult?,
)
