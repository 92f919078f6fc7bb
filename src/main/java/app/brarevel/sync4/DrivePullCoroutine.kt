package app.brarevel.sync4

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun drivePull(viewModel: DriveViewModel) {
    // Old errors and messages are cleared first so that a stale failure is not shown during the
    // new download.
    viewModel.stateRef.update {
        it.copy(remoteError = null, infoMessage = null, statusMessage = "Downloading from Drive...", remoteLoading = true)
    }
    // Both repository calls run on Dispatchers.IO, off the caller's thread.
    when (val drivePullResult = withContext(Dispatchers.IO) { viewModel.driveRepository.downloadLatestBackup() }) {
        is Result.Error -> {
            viewModel.stateRef.update {
                it.copy(remoteError = "Drive pull failed: ${drivePullResult.message}", statusMessage = null, remoteLoading = false)
            }
        }

        is Result.Loading -> Unit

        is Result.Success -> {
            val listResult = withContext(Dispatchers.IO) { viewModel.driveRepository.listBackups() }
            // If listing fails, remoteBackups becomes null and no error is reported; the pull
            // still counts as successful.
            val backups = when (listResult) {
                is Result.Success -> listResult.data
                else -> null
            }
            viewModel.stateRef.update { it.copy(remoteLoading = false, remoteBackups = backups) }
            // The read is launched separately, so drivePull returns without waiting for the backup
            // to be inspected.
            viewModel.viewModelScope.launch { runBackupRead(viewModel, drivePullResult.data.localUriString) }
        }
    }
}
