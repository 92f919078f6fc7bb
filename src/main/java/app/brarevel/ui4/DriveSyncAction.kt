/*
 * Restores from a Google Drive backup. It pulls the backup artifact and any saved credentials on
 * the IO dispatcher, then inspects the artifact with the backup import use case. The preview and
 * default plan go into the drive UI state. The isDriveSyncing flag is raised before the first pull
 * and cleared by the failed-pull branch and by both import branches.
 */
package app.brarevel.ui4

import android.util.Log
import app.commands.ErrorState
import app.commands.InspectBackupCommand
import app.commands.SuccessState
import app.backup.DriveBackupArtifact
import app.backup.SignedIn
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class DriveSyncAction(private val viewModel : AppDependencies) {

    public suspend fun invoke() {
        val drive = viewModel.drive.value
        // Without a signed-in Drive account nothing is pulled, and the syncing flag is left
        // untouched.
        if (drive.driveAuthState !is SignedIn) {
            viewModel.drive.update { it.copy(message = "Sign in to Google Drive first") }
            return
        }
        viewModel.drive.update { it.copy(isDriveSyncing = true) }
        val client = viewModel.driveBackup

        // Download the backup from Drive, then inspect the pulled artifact
        // through the regular backup import use case.
        val pulled = withContext(Dispatchers.IO) {
            client.pull()
        }
        val artifact = when (pulled) {
            is Result.Error -> {
                viewModel.drive.update {
                    it.copy(message = "Drive pull failed: ${pulled.message}", isDriveSyncing = false)
                }
                return
            }
            else -> (pulled as Result.Success<DriveBackupArtifact>).data
        }

        // Failing to pull the credentials is logged and not fatal.
        val credentialsResult = withContext(Dispatchers.IO) {
            client.pullCredentials()
        }
        // Credentials stay null when their pull fails or returns any other result, so the import
        // still goes ahead.
        val pulledCredentials = when (val cr = credentialsResult) {
            is Result.Success -> cr.data
            is Result.Error -> {
                Log.w("DriveSync", "pullCredentials failed (non-fatal): ${cr.message}")
                null
            }
            else -> null
        }

        // The pulled credentials reach the state only when the inspection succeeds; an import
        // error drops them.
        when (val result = viewModel.importBackupUseCase(InspectBackupCommand(artifact.localUriString))) {
            is SuccessState -> viewModel.drive.update {
                it.copy(
                    draftUrl = result.uriString,
                    importPreview = result.preview,
                    defaultImportPlan = result.defaultPlan,
                    isDriveSyncing = false,
                    pulledCredentials = pulledCredentials,
                )
            }
            is ErrorState -> viewModel.drive.update {
                it.copy(message = "Drive import failed: ${result.message}", isDriveSyncing = false)
            }
        }
    }
}
