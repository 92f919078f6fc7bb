package app.brarevel.sync4

import app.brarevel.domain.model.ActiveLiveSource
import kotlinx.coroutines.flow.update

internal class CombinedSourceRefreshCoroutine(
    private val viewModel: ProviderSetupViewModel,
    private val profileId: Long,
    private val timestamp: Long,
) {
    suspend fun run() {
        (viewModel.api as ItemService).refreshCombined(profileId, timestamp)
        val source = ActiveLiveSource.CombinedM3uSource(profileId)
        (viewModel.api as ItemService).saveCombinedSource(source)
        viewModel.uiState.update {
            // saveReady follows the save status at the moment of the update, so it turns true only
            // after a READY save.
            it.copy(saveReady = it.saveStatus == SaveStatus.READY)
        }
    }
}
