/*
 * Refreshes the source for the current provider and posts the outcome as a user message in
 * dashboard state. On failure the message is the error's text, on success it is the last-update
 * string, and while loading nothing changes.
 */
package app.brarevel.dashboard

import app.brarevel.R
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CoroutineScope

class CategoryResultHandler(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // The id is null when no provider is set in state.
        val providerId = owner.dashboardMutableState.value.provider?.id
        val outcome = owner.refreshSource(providerId)
        when (outcome) {
            is Result.Error -> {
                owner.dashboardMutableState.value = owner.dashboardMutableState.value.copy(
                    userMessage = outcome.message,
                )
            }
            is Result.Success<*> -> {
                owner.dashboardMutableState.value = owner.dashboardMutableState.value.copy(
                    userMessage = owner.appContext.getString(R.string.last_update_fmt),
                )
            }
            Result.Loading -> Unit
        }
    }
}
