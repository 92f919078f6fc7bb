/*
 * Hands the returned sign-in intent to the Drive backup and reports only an error result on the
 * status line.
 */
package app.brarevel.sync4

import android.content.Intent

import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.update

internal class DriveSignInFailureCoroutine(
    private val viewModel: ProviderSetupViewModel,
    private val intent: Intent,
) {
    suspend operator fun invoke() {
        // Loading and Success leave the state unchanged here.
        when (val result = viewModel.driveBackup.handleSignInResult(intent)) {
            is Result.Loading -> Unit
            is Result.Error -> viewModel.state.update { it.copy(status = "Drive sign-in failed: ${result.message}") }
            is Result.Success -> Unit
        }
    }
}
