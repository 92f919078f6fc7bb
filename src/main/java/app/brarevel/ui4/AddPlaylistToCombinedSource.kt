/*
 * Asks the item repository's service to add one playlist to one combined source. It then shows the
 * outcome as a user message in the shared UI state and calls the matching callback.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.Result
import app.playback.FlagToggleAction
import kotlinx.coroutines.flow.update

class AddPlaylistToCombinedSource(
    private val repository: ItemRepository,
    private val sourceId: Long,
    private val playlistId: Long,
    private val successCallback: SuccessHandler,
    private val errorCallback: FlagToggleAction,
) {
    public suspend fun invoke() {
        when (val result = repository.getService().addPlaylist(sourceId, playlistId)) {
            is Result.Success -> {
                repository.getUiState().update { it.copy(userMessage = "Playlist added to combined source") }
                successCallback.invoke();
            }
            is Result.Error -> {
                repository.getUiState().update { it.copy(userMessage = result.message) };
                errorCallback.invoke();
            }
            // A loading result changes nothing and calls neither callback.
            Result.Loading -> Unit
        }
    }
}
