/*
 * Downloads the update through the download service and sets the user message to the error text on
 * failure or to a fixed string on success. Loading leaves the state unchanged, and any other
 * result throws.
 */
package app.brarevel.ui4

import app.download.UpdateDetails
import app.brarevel.update.UpdateScreenContext
import app.brarevel.domain.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Downloads the given update and reports the outcome as a status message. */
internal suspend fun CoroutineScope.handleResultContinuation(
    updateContext: UpdateScreenContext,
    request: UpdateDetails,
) {
  val result = updateContext.downloadService.download(request)
  val stateFlow = updateContext.viewState
  if (result is Result.Error) {
      stateFlow.update { state -> state.copy(userMessage = result.message) }
  } else if (result is Result.Success) {
      stateFlow.update { state ->
        state.copy(userMessage = updateContext.context.getString(2131756791))
      }
  } else {
      if (result != Result.Loading) {
          throw NoWhenBranchMatchedException()
      }
  }
}
