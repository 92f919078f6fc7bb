package app.brarevel.sync4

import app.commands.*
import kotlinx.coroutines.flow.update

/**
 * Runs one Xtream login and sync and maps the result to the setup UI state. The result handling
 * mirrors the Stalker job.
 */
private suspend fun ProviderSetupViewModel.XtreamLoginJob(
    username: String,
    password: String,
    userAgent: String,
    portalName: String
) {
    // Clears any earlier error and shows the initial progress text before the network call.
    _uiState.update { it.copy(isLoading = true, error = null, syncProgressText = "Connecting...") }
    // Passes the editing id only while editing, so a new setup never overwrites an existing
    // provider.
    val existing = if (_uiState.value.isEditing) _uiState.value.editingProviderId else null
    val result = syncRepository.syncXtream(
        XtreamSyncRequest(
            baseUrl = _uiState.value.serverUrl,
            username = username,
            password = password,
            name = "MediaBox",
            userAgent = userAgent,
            portalName = portalName,
            cleartextTrafficPermitted = false,
            epgSyncMode = _uiState.value.epgSyncMode,
            liveSyncMode = _uiState.value.liveSyncMode,
            guidePolicy = _uiState.value.guidePolicy,
            logoPolicy = _uiState.value.logoPolicy,
            existingProviderId = existing
        ),
        object : SyncProgressCallback {
            // Progress callbacks only change the progress text and percent.
            override fun onProgress(progress: SyncProgress) {
                _uiState.update { it.copy(syncProgressText = progress.text, syncProgressPercent = progress.percent) }
            }
        }
    )
    when (result) {
        is SyncResult.Success -> {
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    isSaved = true,
                    saveStatus = SaveStatus.READY,
                    validationError = null,
                    error = null,
                    syncProgressText = null,
                    savedId = result.saved.id
                )
            }
        }

        is SyncResult.Resuming -> {
            // Resuming keeps isSaved false but records the saved id, so the caller can still tell
            // that a provider row exists.
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    isSaved = false,
                    saveStatus = SaveStatus.SAVED_RESUMING,
                    validationError = null,
                    error = null,
                    resumeMessage = result.resumeMessage,
                    syncProgressText = null,
                    savedId = result.saved.id
                )
            }
        }

        is SyncResult.Failure -> {
            // Leaves the save state untouched and reports the failure through error.
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    validationError = null,
                    error = result.errorMessage,
                    syncProgressText = null
                )
            }
        }

        is SyncResult.ValidationError -> {
            // Validation messages come from ProviderSetupViewModel.validationMessage, which keeps
            // the error wording in one place.
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    validationError = ProviderSetupViewModel.validationMessage(result),
                    error = null,
                    syncProgressText = null
                )
            }
        }
    }
}
