/*
 * Runs the backup import command and then applies the result in a single UI state update. That
 * update turns loading off, closes the import overlay, resets the import plan and sets a summary
 * or error message. The callback runs only after a successful import.
 */
package app.brarevel.ui4

import app.backup.BackupImportPlan
import app.commands.ErrorResult as ImportBackupResultError
import app.commands.ImportBackupCommand
import app.commands.SuccessResult as ImportBackupResultSuccess
import kotlinx.coroutines.flow.update

internal suspend fun NetworkHelper.importBackupSuspend(
    backupPath: String,
    backupSettings: BackupImportPlan,
    onImported: suspend () -> Unit
) {
    val result = importBackupUseCase.execute(ImportBackupCommand(backupPath, backupSettings))
    _uiState.update { state ->
        val message = when (result) {
            is ImportBackupResultSuccess -> {
                // Sections are joined with ", ". An empty list becomes "Nothing imported". For
                // example, sections A and B with no skipped or failed schedules give
                // "Configuration imported: A, B".
                val importedSections = result.result.importedSections.joinToString()
                    .ifBlank { "Nothing imported" }
                // Only report the schedule import when something was skipped or failed
                val importSummary = result.result.recordingScheduleImport
                    ?.takeIf { it.failed > 0 || it.skipped > 0 }
                    ?.let { "Recording schedules: ${it.imported} imported, ${it.skipped} skipped, ${it.failed} failed" }
                "Configuration imported: ${listOfNotNull(importedSections, importSummary).joinToString(". ")}"
            }
            is ImportBackupResultError -> "Import failed: ${result.message}"
            else -> null
        }
        // Any other result type sets userMessage to null, which clears any earlier message.
        state.copy(
            isLoading = false,
            userMessage = message,
            backupImportOverlay = null,
            backupImportPlan = BackupImportPlan()
        )
    }
    if (result is ImportBackupResultSuccess) {
        onImported()
    }
}
