/*
 * Runs one backup import: it reads the file at path, rejects it if the version is above 8, if it
 * has no importable data or if its checksum fails, then imports providers, preferences,
 * split-screen presets and recording schedules in that order. The provider list returned by the
 * provider step is the one handed to the schedule step. Each section's name goes into either the
 * imported or the skipped list, and both lists go into the result. Any exception thrown along the
 * way becomes a Result.error instead of propagating.
 */
package app.brarevel.recording2

import app.backup.BackupImportPlan
import app.backup.BackupImportResult
import app.backup.BackupManager
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.toList

internal class BackupImportTask(
    private val importer: BackupManager,
    private val path: String,
    private val options: BackupImportPlan,
) {
    suspend operator fun invoke(): Result<BackupImportResult> {
        // Every validation failure returns before any importer call that writes data, so a
        // rejected file leaves stored state untouched.
        return try {
            // 1. Read the backup file
            val backup = importer.readBackup(path)
                ?: return Result.error("Failed to open input stream")

            // 2. Version check
            if (backup.version > 8) {
                return Result.error("Unsupported backup version")
            }

            // 3. Validate non-empty
            if (importer.hasNoImportableData(backup)) {
                return Result.error("Backup file does not contain any importable data")
            }

            // 4. Checksum verification
            if (!importer.verifyChecksum(backup)) {
                return Result.error("Backup file is corrupted (checksum mismatch)")
            }

            // 5. Import providers
            var allProviders = importer.providers.loadStoredProviders()
            val importedItems = mutableListOf<String>()
            val skippedItems = mutableListOf<String>()
            // preferences is null whenever the option is off; that case records the skip here, and
            // the step 6 block only runs when the option is on, so "Preferences" is listed once.
            val preferences = backup.preferences.takeIf { options.importPreferences }
            if (!options.importPreferences) {
                skippedItems.add("Preferences")
            }

            // allProviders is replaced with the merged list so that schedules in step 8 are
            // matched against providers from the backup as well as stored ones.
            val providerResult = importer.importProviders(backup, options, allProviders)
            allProviders = providerResult.providers
            importedItems.addAll(providerResult.imported)
            skippedItems.addAll(providerResult.skipped)

            // 6. Import preferences
            if (options.importPreferences) {
                if (preferences != null) {
                    importer.importPreferences(preferences)
                    importedItems.add("Preferences")
                } else {
                    skippedItems.add("Preferences")
                }
            }

            // 7. Import split-screen presets
            if (!options.importMultiViewPresets) {
                skippedItems.add("Split Screen Presets")
            } else {
                val presets = backup.presets
                if (presets == null) {
                    skippedItems.add("Split Screen Presets")
                } else {
                    // Keys preset_1 to preset_3 map to slots 0 to 2; a missing key saves an empty
                    // list into that slot.
                    importer.settings.saveSortOrder(0, presets["preset_1"] ?: emptyList())
                    importer.settings.saveSortOrder(1, presets["preset_2"] ?: emptyList())
                    importer.settings.saveSortOrder(2, presets["preset_3"] ?: emptyList())
                    importedItems.add("Split Screen Presets")
                }
            }

            // 8. Import recording schedules
            val recordingImportResult = if (options.importRecordingSchedules) {
                backup.scheduledRecordings?.let {
                    val schedules = it.toScheduleEntries()
                    // The recordings flow is collected in full, and only SCHEDULED entries are
                    // passed on as existing recordings for conflict handling.
                    val existingRecordings = importer.recordingManager.recordings().toList()
                        .filter { r -> r.status == RecordingStatus.SCHEDULED }.toMutableList()
                    schedules.importTo(
                        allProviders,
                        existingRecordings,
                        options.conflictStrategy,
                        importer.recordingManager,
                        System.currentTimeMillis(),
                    )
                }
            } else {
                null
            }

            if (options.importRecordingSchedules) {
                when {
                    // A null result here means the backup had no scheduledRecordings. A run that
                    // imports zero schedules is listed as skipped, but its result is still
                    // returned in recordingScheduleImport.
                    recordingImportResult == null -> skippedItems.add("Recording Schedules")
                    recordingImportResult.importedCount > 0 -> importedItems.add("Recording Schedules")
                    else -> skippedItems.add("Recording Schedules")
                }
            } else {
                skippedItems.add("Recording Schedules")
            }

            Result.success(
                BackupImportResult(
                    importedSections = importedItems.toList(),
                    skippedSections = skippedItems.toList(),
                    recordingScheduleImport = recordingImportResult,
                ),
            )
        } catch (e: Exception) {
            // The exception message is added to the error text, and the exception itself is passed
            // along with it.
            Result.error("Failed to import backup: ${e.message}", e)
        }
    }
}
