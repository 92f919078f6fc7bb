/*
 * Adds the playlist to the combined M3U profile, then makes that profile the active live source.
 * Only after that does it mark the form's save as completed, and only if the save state is READY;
 * it also clears the pending profile id.
 */
package app.brarevel.sync4

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.sync.ItemService
import kotlinx.coroutines.flow.update

internal class CombinedSourceRefreshCoroutine(
    private val viewModel: ProviderSetupViewModel,
    private val profileId: Long,
    private val playlistId: Long,
) {
    suspend fun run() {
        (viewModel.api as ItemService).addPlaylist(profileId, playlistId)
        val source = ActiveLiveSource.CombinedM3uSource(profileId)
        (viewModel.api as ItemService).addSource(source)
        viewModel.formState.update {
            it.copy(saveCompleted = it.saveState == SaveStatus.READY, profileId = null)
        }
    }
}
