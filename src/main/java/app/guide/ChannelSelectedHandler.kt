package app.guide

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class ChannelSelectedHandler(
    val gridState: Map<*, *>,
    val groupList: String,
    val this_creationCallback: LiveChannelsViewModel,
    val callback: (Channel, Long, Boolean, Long?, String) -> Unit,
    val stableGroupList: Long,
    val stableGridState: Boolean,
    val focusReturnRequester: MutableState<*>,
    val isQuickSwitcherActive: MutableState<*>,
    val quickPreviewChannel: MutableState<*>,
    val quickPreviewEpgState: MutableState<*>
) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        val uiState = focusReturnRequester.value as EpgUiState
        // Locked channels never start a preview; the unlock dialog is shown with the channel and
        // group instead.
        if (PreferenceKeys.isLocked(channel, gridState, uiState.parentalControlLevel)) {
            val id = PlayChannel(channel, groupList)
            PreferenceKeys.showUnlockDialog(
                isQuickSwitcherActive, quickPreviewChannel, quickPreviewEpgState,
                id
            )
        } else {
            val uiState2 = focusReturnRequester.value as EpgUiState
            val selectedId = uiState2.selectedChannelId
            // A different channel is selected: switch the preview to this one.
            if (selectedId == null || selectedId != channel.id) {
                val uiStateFlow = this_creationCallback.uiState
                val previewId = uiStateFlow.value.selectedChannelId
                // Restarts the preview also when the channel matches but no player engine is
                // attached yet.
                if (previewId == null || previewId != channel.id || uiStateFlow.value.previewPlayerEngine == null) {
                    // Bumping the revision lets the launched coroutines tell whether they still
                    // belong to the latest selection.
                    val revision = this_creationCallback.sessionRevision + 1L
                    this_creationCallback.sessionRevision = revision
                    // The player session is created once and reused for every later preview.
                    val engine = this_creationCallback.playerSession
                        ?: (this_creationCallback.playerEngineProvider.get() as PlayerEvents)
                            .also { this_creationCallback.playerSession = it }
                    // Earlier playback and EPG jobs are cancelled before new ones are launched for
                    // this channel.
                    this_creationCallback.playbackJob?.cancel(null)
                    this_creationCallback.reminderJob?.cancel(null)
                    uiStateFlow.update { state ->
                        state.copy(
                            previewPlayerEngine = engine,
                            isPreviewActive = true,
                            previewStatus = null,
                            selectedChannelId = channel.id
                        )
                    }
                    this_creationCallback.playbackJob = this_creationCallback.viewModelScope.launch(
                        block = PreviewPlaybackCoroutine(revision, engine, null, channel, this_creationCallback)
                    )
                    this_creationCallback.reminderJob = this_creationCallback.viewModelScope.launch(
                        block = PreviewEpgCoroutine(revision, engine, null, channel, this_creationCallback)
                    )
                    // This info job is not stored, so a later selection does not cancel it; only
                    // the revision separates its results.
                    this_creationCallback.viewModelScope.launch(
                        block = PreviewInfoCoroutine(revision, engine, null, channel, this_creationCallback)
                    )
                }
            } else {
                // Second selection of the same channel stops its preview, then opens it through
                // the callback with the current preview message.
                this_creationCallback.stopChannelIfCurrent(channel)
                val errorMessage = (focusReturnRequester.value as EpgUiState).previewErrorMessage
                this.callback(
                    channel, stableGroupList, stableGridState, errorMessage, groupList
                )
            }
        }
    }
}
