package app.brarevel.ui4

import app.commands.BackupController
import app.commands.BackupScheduler
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Opens a backup file the user picked: checks it through the [backupExporter], then imports it
 * through the [backupScheduler] with the UI state's import plan. The overlay shows the file while
 * the import runs; the outcome is the UI state's message.
 */
class NetworkHelper(
    private val backupExporter: BackupController,
    private val backupScheduler: BackupScheduler,
    private val _uiState: MutableStateFlow<MainUiState>,
) {
    suspend fun open(uriString: String) {
        if (backupExporter.read(uriString) == null) {
            _uiState.update { it.copy(userMessage = "The backup file could not be read.") }
            return
        }
        _uiState.update { it.copy(backupImportOverlay = uriString) }
        val message = try {
            val result = backupScheduler.import(uriString, _uiState.value.backupImportPlan)
            "Backup imported: " + result.importedSections.joinToString(", ").ifEmpty { "nothing new" }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.message ?: "Import failed"
        } finally {
            _uiState.update { it.copy(backupImportOverlay = null) }
        }
        _uiState.update { it.copy(userMessage = message) }
    }
}
