package app.brarevel.sync4

import app.commands.JellyfinProviderSetupCommand
import app.commands.SaveFailure
import app.commands.SaveSuccess
import app.commands.SaveResuming
import app.commands.SaveValidationError
import kotlinx.coroutines.flow.update

/**
 * Saves a Jellyfin provider with username and password and maps the save result onto the form
 * state.
 */
class ConnectProviderAction(val viewModel: ProviderSetupViewModel, val providerName: String, val serverUrl: String, val username: String, val password: String) {
    suspend operator fun invoke() {
        // isSaving is set before the suspending save so the screen shows progress while the
        // command runs.
        viewModel.formState.update { it.copy(isSaving = true, status = "Connecting...", message = null) }
        // The provider id is passed only when the form was loaded for an existing provider; null
        // makes the save create one.
        when (val result = viewModel.commandHandler.submitJellyfin(JellyfinProviderSetupCommand(name = providerName, serverUrl = serverUrl, username = username, password = password, existingProviderId = if (viewModel.formState.value.hasProviderId) viewModel.formState.value.providerId else null), { step -> viewModel.formState.update { it.copy(status = step) } })) {
            is SaveSuccess -> viewModel.formState.update { current -> current.copy(isSaving = false, saveCompleted = true, saveState = SaveStatus.READY, message = null, validationError = null, status = null, savedProviderId = result.provider.id) }
            is SaveResuming -> viewModel.formState.update { current -> current.copy(isSaving = false, saveCompleted = false, saveState = SaveStatus.SAVED_RESUMING, resumeMessage = result.message, message = null, validationError = null, status = null, savedProviderId = result.provider.id) }
            is SaveFailure -> viewModel.formState.update { current -> current.copy(isSaving = false, message = result.message, validationError = null, status = null) }
            is SaveValidationError -> viewModel.formState.update { current -> current.copy(isSaving = false, validationError = viewModel.mapValidationError(result), status = null, message = null) }
        }
    }
}
