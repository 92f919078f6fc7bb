/*
 * Pulls a backup from Drive on the IO dispatcher and reports progress and errors through the view
 * model's state flow. On success it refreshes the remote backup list. It then launches a backup
 * read of the pulled file in the view model's scope, so this function returns without waiting for
 * that read.
 */
package app.brarevel.sync4

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun drivePull(viewModel: ProviderSetupViewModel) {
    viewModel.state.update {
        it.copy(remoteError = null, infoMessage = null, status = "Downloading from Drive...", remoteLoading = true)
    }
    // A Loading result changes nothing, so status and remoteLoading stay as set above.
    when (val drivePullResult = withContext(Dispatchers.IO) { viewModel.driveBackup.pull() }) {
        is Result.Error -> {
            viewModel.state.update {
                it.copy(remoteError = "Drive pull failed: ${drivePullResult.message}", status = null, remoteLoading = false)
            }
        }

        is Result.Loading -> Unit

        is Result.Success -> {
            val listResult = withContext(Dispatchers.IO) { viewModel.driveBackup.listBackups() }
            // A failed listing stores null rather than keeping the previous list.
            val backups = when (listResult) {
                is Result.Success -> listResult.data
                else -> null
            }
            viewModel.state.update { it.copy(remoteLoading = false, remoteBackups = backups) }
            viewModel.viewModelScope.launch { runBackupRead(viewModel, drivePullResult.data.localUriString) }
        }
    }
}
