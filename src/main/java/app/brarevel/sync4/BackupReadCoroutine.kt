package app.brarevel.sync4

import app.commands.InspectBackupCommand
import app.brarevel.backup.InspectBackupError
import app.brarevel.backup.InspectBackupState
import kotlinx.coroutines.flow.update

suspend fun runBackupRead(viewModel: DriveViewModel, backupPath: String) {
    // remoteLoading is not changed here; callers set it themselves.
    viewModel.stateRef.update {
        it.copy(remoteError = null, infoMessage = null, statusMessage = "Reading backup...")
    }
    // The inspection finishes before update, so a retried update lambda never repeats it.
    val inspectResult = viewModel.inspectBackup(InspectBackupCommand(backupPath))
    viewModel.stateRef.update { state ->
        when (inspectResult) {
            is InspectBackupError -> {
                // On failure, the earlier preview fields are kept and only the error is set.
                state.copy(remoteError = "Import failed: ${inspectResult.message}", statusMessage = null)
            }

            is InspectBackupState -> {
                state.copy(
                    statusMessage = null,
                    inspectedPreview = inspectResult.preview,
                    inspectedUriString = inspectResult.uriString,
                    backupReadMessage = inspectResult.defaultPlan,
                )
            }
        }
    }
}
