/*
 * Reads the onboarding index from the current UI state, which is null when there is no onboarding,
 * and passes it to saveInteger. Only after that call returns does it set the msg_setup_reset user
 * message.
 */
package app.brarevel.ui4

import app.brarevel.R
import kotlinx.coroutines.flow.update

/**
 * Saves the current onboarding index, then posts a status message.
 */
internal class UiStateResetter(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val previous = viewModel.uiState.value.onboarding?.index
        viewModel.preferencesRepository.saveInteger(previous)
        viewModel.uiState.update { current ->
            current.copy(
                userMessage = viewModel.application.getString(R.string.msg_setup_reset)
            )
        }
    }
}
