/*
 * Runs the M3U provider save from the shared form state and reports progress through status. It
 * then turns the command handler's result into one of four form-state outcomes. A successful or
 * resuming save of a new provider may leave a combined M3U profile pending. In that case
 * saveCompleted stays false and profileId holds the profile. CombinedSourceRefreshCoroutine later
 * sets saveCompleted and clears profileId.
 */
package app.brarevel.sync4

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.sync.ItemService
import app.commands.M3uProviderSetupCommand
import app.commands.SaveFailure
import app.commands.SaveResuming
import app.commands.SaveSuccess
import app.commands.SaveValidationError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class PlaylistSaveCoroutine(
    private val viewModel: ProviderSetupViewModel,
    private val url: String,
    private val name: String,
    private val httpUserAgent: String,
    private val httpHeaders: String,
) {
    suspend fun run() {
        // This is set before the state is read, so the UI shows the saving state for the whole
        // submission.
        viewModel.formState.update { it.copy(isSaving = true, status = "Validating...") }
        val state = viewModel.formState.value
        // A null id means a new provider is being created, and only then is the active combined
        // source looked up after saving.
        val profileId: Long? = if (state.hasProviderId) state.providerId else null
        val mode: ProviderEpgSyncMode = state.epgSyncMode
        val epgSyncFlag = state.m3uVodClassificationEnabled
        val guidePolicy: GuideSourcePolicy = state.guideSourcePolicy
        val logoPolicy: ChannelLogoSourcePolicy = state.channelLogoSourcePolicy
        val command = M3uProviderSetupCommand(url, name, httpUserAgent, httpHeaders, mode, epgSyncFlag, guidePolicy, logoPolicy, profileId)
        // Each progress step the handler reports replaces status, so the last reported step stays
        // visible until the result clears it.
        val result = viewModel.commandHandler.submitM3u(command) { step -> viewModel.formState.update { it.copy(status = step) } }

        when (result) {
            is SaveSuccess -> {
                var sourceId: Long? = null
                // An existing provider (non-null id) never leads to a profile lookup, so sourceId
                // stays null and saveCompleted becomes true.
                if (profileId == null) {
                    val source = (viewModel.api as ItemService).activeSource.first()
                    // Any active source that is not a CombinedM3uSource yields null.
                    sourceId = (source as? ActiveLiveSource.CombinedM3uSource)?.profileId
                }
                var savedName: String? = null
                // The profile name is looked up only for a combined source; a missing profile
                // leaves savedName null.
                if (sourceId != null) {
                    val profile: CombinedM3uProfile? = (viewModel.api as ItemService).getProfile(sourceId)
                    if (profile != null) {
                        savedName = profile.name
                    }
                }
                // Example: a new provider while profile 5 is the active combined source gives
                // saveCompleted false and profileId 5, so completion waits for the profile step.
                viewModel.formState.update {
                    it.copy(
                        isSaving = false,
                        status = null,
                        saveCompleted = sourceId == null,
                        saveState = SaveStatus.READY,
                        savedProviderId = result.provider.id,
                        savedName = result.provider.name,
                        profileId = sourceId,
                        profileName = savedName,
                    )
                }
            }
            is SaveResuming -> {
                // Uses the same combined-source lookup as the success branch, but saveCompleted
                // stays false and the handler's resume message is kept.
                var sourceId: Long? = null
                if (profileId == null) {
                    val source = (viewModel.api as ItemService).activeSource.first()
                    sourceId = (source as? ActiveLiveSource.CombinedM3uSource)?.profileId
                }
                var savedName: String? = null
                if (sourceId != null) {
                    val profile: CombinedM3uProfile? = (viewModel.api as ItemService).getProfile(sourceId)
                    if (profile != null) {
                        savedName = profile.name
                    }
                }
                viewModel.formState.update {
                    it.copy(
                        isSaving = false,
                        status = null,
                        saveCompleted = false,
                        saveState = SaveStatus.SAVED_RESUMING,
                        savedProviderId = result.provider.id,
                        savedName = result.provider.name,
                        profileId = sourceId,
                        profileName = savedName,
                        resumeMessage = result.message,
                    )
                }
            }
            is SaveFailure -> {
                // Failure keeps all earlier saved fields and only sets message; the status text is
                // cleared.
                viewModel.formState.update { it.copy(isSaving = false, status = null, message = result.message) }
            }
            is SaveValidationError -> {
                // A message containing the phrase, in any letter case, is replaced by fixed
                // wording; every other validation error goes through mapValidationError.
                viewModel.formState.update {
                    it.copy(
                        isSaving = false,
                        status = null,
                        validationError = if (result.message.contains("Playlist saved, but initial sync failed", ignoreCase = true))
                            "Playlist saved, but the initial sync failed while loading the content"
                        else
                            viewModel.mapValidationError(result),
                    )
                }
            }
        }
    }
}
