/*
 * Renames a combined M3U source inside a coroutine, then reports the result. The service comes
 * from the view model and is called with the item id and token. On success or error, a message is
 * written into the UI state and only then is the matching callback run, so each callback already
 * sees the new message.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.Result
import app.brarevel.sync.ItemService
import app.playback.FlagToggleAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Renames a combined M3U source, then reports the outcome through the UI state and the callbacks.
 */
class SubmitResultHandler(
    val viewModel: ItemRepository,
    val itemId: Long,
    val token: String,
    val onSuccess: SuccessHandler,
    val onFailure: FlagToggleAction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val composer = viewModel.getService()
        // The service is cast to ItemService, and the cast throws if it is any other type.
        val result = (composer as ItemService).renameCombinedSource(itemId, token)
        if (result is Result.Success) {
            viewModel.getUiState().update { value -> value.copy(userMessage = "Combined M3U source renamed") }
            onSuccess()
        } else if (result is Result.Error) {
            viewModel.getUiState().update { value -> value.copy(userMessage = result.message) }
            onFailure.invoke()
        } else if (result != Result.Loading) {
            throw NoWhenBranchMatchedException()
        }
    }
}
