/*
 * Passes the status message from the Compose state to the pending store, then clears statusMessage
 * in the view model's flow. A null message does nothing.
 */
package app.brarevel.ui4

import androidx.compose.runtime.MutableState
import app.brarevel.ui4.MainUiState as PremiumUiState
import downloads.PendingDownloadStore
import kotlinx.coroutines.flow.update

/** Hands the current status message over and clears it afterwards. */
internal suspend fun resolvePendingDownloadContinuation(
    state: MutableState<PremiumUiState>,
    pendingStore: PendingDownloadStore,
    viewModel: MainViewModel,
) {
  val pending = state.value.statusMessage
  if (pending == null) {
      return
  }
  pendingStore.resolve(pending)
  // Clearing happens in the view model's flow, not in the Compose state that was read.
  viewModel.uiState.update { current -> current.copy(statusMessage = null) }
}
