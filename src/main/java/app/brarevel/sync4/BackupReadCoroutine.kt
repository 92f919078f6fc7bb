/*
 * Reads a backup at the given path through the view model and folds the outcome into its state
 * flow. The status text is set before the inspect call. An error clears the status and stores a
 * prefixed message; a success clears the status and stores the preview, URI string and default
 * plan.
 */
package app.brarevel.sync4

import app.commands.InspectBackupCommand
import app.commands.ErrorState as InspectBackupError
import app.commands.SuccessState as InspectBackupState
import kotlinx.coroutines.flow.update

suspend fun runBackupRead(viewModel: ProviderSetupViewModel, backupPath: String) {
    viewModel.state.update {
        it.copy(remoteError = null, infoMessage = null, status = "Reading backup...")
    }
    val inspectResult = viewModel.inspectBackup(InspectBackupCommand(backupPath))
    // Any other result type returns the state unchanged, so "Reading backup..." stays as the
    // status.
    viewModel.state.update { state ->
        when (inspectResult) {
            is InspectBackupError -> {
                state.copy(remoteError = "Import failed: ${inspectResult.message}", status = null)
            }

            is InspectBackupState -> {
                state.copy(
                    status = null,
                    inspectedPreview = inspectResult.preview,
                    inspectedUriString = inspectResult.uriString,
                    pendingImport = inspectResult.defaultPlan,
                )
            }
            else -> state
        }
    }
}
