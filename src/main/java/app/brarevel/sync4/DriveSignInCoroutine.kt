package app.brarevel.sync4

import app.brarevel.domain.model.Result
import app.brarevel.launcher.IntentLauncher
import kotlinx.coroutines.flow.update

/**
 * Starts Drive sign-in; on failure to prepare or launch, the reason goes to the status line, and a launch
 * exception is caught so the coroutine never throws.
 */
internal class DriveSignInCoroutine(
    private val viewModel: ProviderSetupViewModel,
    private val intentLauncher: IntentLauncher,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.driveBackup.prepareSignIn()) {
            is Result.Loading -> Unit
            is Result.Error -> viewModel.state.update { it.copy(status = "Drive sign-in unavailable: ${result.message}") }
            is Result.Success -> runCatching { intentLauncher.start(result.data.intent) }
                .onFailure { e -> viewModel.state.update { it.copy(status = "Drive sign-in unavailable: ${e.message}") } }
        }
    }
}
