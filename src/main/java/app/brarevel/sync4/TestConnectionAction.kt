package app.brarevel.sync4

import app.commands.JellyfinQuickConnectProviderSetupCommand
import app.commands.SaveFailure
import app.commands.SaveResuming
import app.commands.SaveSuccess
import app.commands.SaveValidationError
import kotlinx.coroutines.flow.update

/**
 * Starts a Jellyfin quick-connect setup and maps the result onto the form state the same way a
 * password save does.
 */
class TestConnectionAction(val viewModel: ProviderSetupViewModel, val providerName: String, val serverUrl: String) {
    suspend operator fun invoke() {
        // message is cleared so an earlier error is not shown next to the new progress status.
        viewModel.formState.update { it.copy(isSaving = true, status = "Connecting...", message = null) }
        // Progress reaches the form through two callbacks, one when authorization is required and
        // one when the connection is made.
        when (val result = viewModel.commandHandler.submitEmby(command = JellyfinQuickConnectProviderSetupCommand(name = providerName, serverUrl = serverUrl, existingProviderId = if (viewModel.formState.value.hasProviderId) viewModel.formState.value.providerId else null), onQuickConnectCode = ViewModelCallback(viewModel, 11), onAuthenticated = ViewModelCallback(viewModel, 12))) {
            is SaveSuccess -> viewModel.formState.update { current -> current.copy(isSaving = false, saveCompleted = true, saveState = SaveStatus.READY, message = null, validationError = null, status = null, savedProviderId = result.provider.id) }
            is SaveResuming -> viewModel.formState.update { current -> current.copy(isSaving = false, saveCompleted = false, saveState = SaveStatus.SAVED_RESUMING, resumeMessage = result.message, message = null, validationError = null, status = null, savedProviderId = result.provider.id) }
            is SaveFailure -> viewModel.formState.update { current -> current.copy(isSaving = false, message = result.message, validationError = null, status = null) }
            is SaveValidationError -> viewModel.formState.update { current -> current.copy(isSaving = false, validationError = viewModel.mapValidationError(result), status = null, message = null) }
        }
    }
}
