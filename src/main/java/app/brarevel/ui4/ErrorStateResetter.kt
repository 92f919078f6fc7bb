package app.brarevel.ui4

import app.brarevel.R
import kotlinx.coroutines.flow.update

/**
 * Saves the current onboarding index as the last index, then posts a status message.
 */
internal class ErrorStateResetter(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        // Null when no onboarding state exists; it is saved as the last index as is.
        val previous = viewModel.uiState.value.onboarding?.index
        viewModel.preferencesRepository.saveLastIndex(previous)
        // The status message is set only after the save call returns.
        viewModel.uiState.update { current ->
            current.copy(
                userMessage = viewModel.application.getString(R.string.msg_error_reset)
            )
        }
    }
}
