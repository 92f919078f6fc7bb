package app.brarevel.ui4

import kotlinx.coroutines.flow.update

/** Reloads the playlist credentials and shows the result message. */
internal suspend fun reloadStateContinuation(
    viewModel: MainViewModel,
    updateId: String,
) {
  viewModel.preferencesRepository.loadPlaylistCredentials(updateId)
  // Runs after the load, so the cache is cleared once the credentials have been reloaded.
  viewModel.playlistCredentials.clear(null)
  viewModel.uiState.update { state ->
    state.copy(statusMessage = viewModel.application.getString(2131756512))
  }
}
