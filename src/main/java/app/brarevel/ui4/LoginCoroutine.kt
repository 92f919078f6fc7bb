/*
 * Sends an Xtream setup command built from the entered username and password, with a fixed server
 * URL and name, to the provider setup use case. It then writes the outcome into the UI state.
 */
package app.brarevel.ui4

import app.commands.SaveFailure
import app.commands.SaveResuming
import app.commands.SaveSuccess
import app.commands.SaveValidationError
import app.commands.XtreamProviderSetupCommand as XtreamSyncRequest
import kotlinx.coroutines.flow.update

internal suspend fun login(viewModel: MainViewModel, username: String, password: String) {
    val outcome = viewModel.providerSetupUseCase.submitXtream(
        command = XtreamSyncRequest(
            serverUrl = "http://iptv-portal.example/",
            username = username,
            password = password,
            name = "Demo Service"
        ),
        null
    )
    // isSaving is reset for every outcome. A success or a resume clears the error, and a
    // validation error or failure shows its message.
    viewModel.uiState.update {
        it.copy(
            isSaving = false,
            errorMessage = when (outcome) {
                is SaveSuccess -> null
                is SaveValidationError -> outcome.message
                is SaveFailure -> outcome.message
                is SaveResuming -> null
            }
        )
    }
}
