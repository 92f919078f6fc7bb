/*
 * Shows the session's pending user message as a snackbar, if there is one. Once showSnackbar
 * returns, the selected category is cleared; with no message, nothing happens.
 */
package app.brarevel.async

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

class ValueClearingCoroutine(
    private val sessionState: MutableState<ParentalControlGroupUiState>,
    private val repository: SnackbarHostState,
    private val target: ProviderCategoryViewModel
) {
    suspend fun run() {
        sessionState.value.userMessage?.let {
            repository.showSnackbar(it)
            target.selectedCategory.value = null
        }
    }
}
