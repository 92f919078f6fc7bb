package app.brarevel.sync4

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class PlaylistSaveCoroutine(
    private val viewModel: ProviderSetupViewModel,
    private val name: String,
    private val url: String,
    private val epgUrl: String,
    private val logoUrl: String,
) {
    suspend fun run() {
        // Loading and the status message are set before the state is read, so the values below
        // come from the same snapshot plus that change.
        viewModel.uiState.update { it.copy(isLoading = true, statusMessage = "Validating...") }
        val state = viewModel.uiState.value
        // Only an edit passes an existing id; a null id makes the use case treat the save as new.
        val profileId: Long? = if (state.isEditing) state.editingProfileId else null
        val mode: ProviderEpgSyncMode = state.epgSyncMode
        val epgSyncFlag = state.epgSyncFlag
        val guidePolicy: GuideSourcePolicy = state.guideSourcePolicy
        val logoPolicy: ChannelLogoSourcePolicy = state.channelLogoSourcePolicy
        val command = M3uProviderSetupCommand(name, url, epgUrl, logoUrl, mode, epgSyncFlag, guidePolicy, logoPolicy, profileId)
        val result = viewModel.saveUseCase.execute(command, ParsedData(viewModel, 9))

        when (result) {
            is SaveSuccess -> {
                var sourceId: Long? = null
                // For a new playlist the active source is read once; it yields an id only when it
                // is a combined M3U source.
                if (profileId == null) {
                    val source = (viewModel.api as ItemService).repository.changes.first()
                    sourceId = (source as? ActiveLiveSource.CombinedM3uSource)?.profileId
                }
                var savedName: String? = null
                if (sourceId != null) {
                    val profile: CombinedM3uProfile? = (viewModel.api as ItemService).getProfile(sourceId)
                    if (profile != null) {
                        savedName = profile.name
                    }
                }
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        saveReady = sourceId == null,
                        saveStatus = SaveStatus.READY,
                        savedId = result.profile.id,
                        savedName = result.profile.name,
                        profileId = sourceId,
                        profileName = savedName,
                    )
                }
            }
            is SaveResuming -> {
                var sourceId: Long? = null
                // Same lookup as the success branch, so both results fill profileId and
                // profileName alike.
                if (profileId == null) {
                    val source = (viewModel.api as ItemService).repository.changes.first()
                    sourceId = (source as? ActiveLiveSource.CombinedM3uSource)?.profileId
                }
                var savedName: String? = null
                if (sourceId != null) {
                    val profile: CombinedM3uProfile? = (viewModel.api as ItemService).getProfile(sourceId)
                    if (profile != null) {
                        savedName = profile.name
                    }
                }
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        saveReady = false,
                        saveStatus = SaveStatus.SAVED_RESUMING,
                        savedId = result.profile.id,
                        savedName = result.profile.name,
                        profileId = sourceId,
                        profileName = savedName,
                        step = result.step,
                    )
                }
            }
            is SaveFailure -> {
                viewModel.uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
            is SaveValidationError -> {
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = if (result.message.contains("Playlist saved, but initial sync failed", ignoreCase = true))
                            "Playlist saved, but the initial sync failed while loading the content"
                        else
                            ProviderSetupViewModel.errorMessageFor(result),
                    )
                }
            }
            else -> throw IllegalCommandException(0)
        }
    }
}
