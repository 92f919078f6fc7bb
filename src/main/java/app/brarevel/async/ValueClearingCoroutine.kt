package app.brarevel.async

import a0.t1_2
import d0.X

/**
 * Clears a pending user message: passes it to the repository, then resets the category selection.
 * Does nothing when there is no message.
 */
class ValueClearingCoroutine(
    private val sessionState: X<ParentalControlGroupUiState>,
    private val repository: t1_2,
    private val target: ProviderCategoryViewModel
) {
    suspend fun run() {
        sessionState.value.userMessage?.let {
            t1_2.b(repository, it)
            target.selectedCategory.value = null
        }
    }
}
