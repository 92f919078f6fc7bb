package app.brarevel.ui4

import app.commands.BackupController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import usecase.LiveUseCase

/**
 * Opens a backup file the user picked: checks it through the [exportRepository], then imports it
 * through the [importBackupUseCase] with the UI state's import plan (importBackupSuspend). The
 * overlay shows the file while the import runs; the outcome is the UI state's message. A backup is
 * written through exportConfigurationCoroutine.
 */
class NetworkHelper(
    internal val exportRepository: BackupController,
    internal val importBackupUseCase: LiveUseCase,
    internal val _uiState: MutableStateFlow<MainUiState>,
) {
    /** The settings state, whose import plan the Backup tab's choices set (BackupImportPlanAction). */
    val uiState: MutableStateFlow<MainUiState> get() = _uiState

    suspend fun open(uriString: String) {
        if (exportRepository.read(uriString) == null) {
            _uiState.update { it.copy(userMessage = "The backup file could not be read.") }
            return
        }
        _uiState.update { it.copy(backupImportOverlay = uriString, isLoading = true) }
        importBackupSuspend(uriString, _uiState.value.backupImportPlan) {}
    }
}
