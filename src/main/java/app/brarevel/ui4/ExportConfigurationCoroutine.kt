/*
 * Runs a configuration export and keeps the UI state in step. It marks exporting as started, waits
 * for exportRepository.export, calls onSuccess only on ExportSuccess, then clears the flags and
 * sets a user message.
 */
package app.brarevel.ui4

import app.commands.ExportBackupCommand as ExportRequest
import app.commands.ExportFailure
import app.commands.ExportSuccess
import kotlinx.coroutines.flow.update

internal suspend fun NetworkHelper.exportConfigurationCoroutine(
    path: String,
    onSuccess: (() -> Unit)?,
) {
    _uiState.update {
        it.copy(
            isExporting = true,
            importProgress = 0L,
            backupImportOverlay = null,
        )
    }
    val result = exportRepository.export(ExportRequest(path))
    if (result is ExportSuccess) {
        onSuccess?.invoke()
    }
    // This runs after onSuccess, so the callback still sees isExporting true. Any result that is
    // not ExportFailure gets the success message.
    _uiState.update {
        it.copy(
            isExporting = false,
            importProgress = 0L,
            backupImportOverlay = null,
            userMessage = when (result) {
                is ExportFailure -> "Export failed: ${result.message}"
                else -> "Configuration exported successfully"
            },
        )
    }
}
