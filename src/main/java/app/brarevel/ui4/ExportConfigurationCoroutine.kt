package app.brarevel.ui4

import app.commands.ExportFailure
import app.commands.ExportRequest
import app.commands.ExportSuccess
import app.brarevel.export.ExportViewModel
import kotlinx.coroutines.flow.update

/**
 * Runs one export and mirrors its progress into uiState; any import fields are cleared both before
 * and after, so the screen never shows import and export state together.
 */
internal suspend fun ExportViewModel.exportConfigurationCoroutine(
    path: String,
    onSuccess: app.brarevel.ui4.ExportSession?,
) {
    uiState.update {
        it.copy(
            isExporting = true,
            importProgress = 0L,
            importPreview = null,
            isImporting = false,
        )
    }
    // Any result that is not ExportSuccess skips the success callback.
    val result = exportRepository.export(ExportRequest(path))
    if (result is ExportSuccess) {
        // Called before the final state update, so the callback sees uiState with isExporting
        // still true.
        onSuccess?.onSuccess()
    }
    // A result that is neither ExportSuccess nor ExportFailure still falls to the success message
    // below.
    uiState.update {
        it.copy(
            isExporting = false,
            importProgress = 0L,
            importPreview = null,
            isImporting = false,
            message = when (result) {
                is ExportFailure -> "Export failed: ${result.message}"
                else -> "Configuration exported successfully"
            },
        )
    }
}
