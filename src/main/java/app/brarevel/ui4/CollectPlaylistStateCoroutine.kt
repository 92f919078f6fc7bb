/*
 * Copies each playlist URL list the manager emits into the state's playlistUrls, and suspends
 * until the flow ends or the caller is cancelled.
 */
package app.brarevel.ui4

import app.backup.RecordingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal suspend fun collectPlaylistState(manager: RecordingManager, stateFlow: MutableStateFlow<MainUiState>) {
    manager.observePlaylistUrls().collect { urls -> stateFlow.update { it.copy(playlistUrls = urls) } }
}
