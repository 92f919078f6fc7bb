/*
 * Holds which backup sections to import. Every flag defaults to true, and conflictStrategy
 * defaults to KEEP_EXISTING.
 */
package app.backup

data class BackupImportPlan(
    val importPreferences: Boolean = true,
    val importProviders: Boolean = true,
    val importSavedLibrary: Boolean = true,
    val importPlaybackHistory: Boolean = true,
    val importMultiViewPresets: Boolean = true,
    val importRecordingSchedules: Boolean = true,
    val conflictStrategy: ActionResult = ActionResult.KEEP_EXISTING,
)
