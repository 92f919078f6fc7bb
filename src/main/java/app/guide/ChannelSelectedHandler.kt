/*
 * Handles a channel being chosen in the guide. A channel that GuideComponents.isRecordable accepts
 * is sent to recording. Otherwise, the first choice of a channel starts a preview, and choosing
 * the same channel again stops it and opens the channel through the callback. Starting a preview
 * bumps the view model's previewGeneration, reuses or creates one PlayerEngine, cancels the
 * previous preview jobs and marks the UI as loading. It then launches three coroutines in
 * viewModelScope that all receive the same revision number.
 */
package app.guide

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import app.brarevel.playback.PlayerEngine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ChannelSelectedHandler(
    val gridState: Map<*, *>,
    val groupList: String,
    val this_creationCallback: LiveChannelsViewModel,
    val callback: (Channel, Long, Boolean, Long?, String) -> Unit,
    val stableGroupList: Long,
    val stableGridState: Boolean,
    val focusReturnRequester: State<*>,
    val isQuickSwitcherActive: MutableState<*>,
    val quickPreviewChannel: MutableState<*>,
    val quickPreviewEpgState: MutableState<*>
) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        // The recordable check and the same-channel test read the snapshot held in
        // focusReturnRequester, not the view model's uiState flow.
        val uiState = focusReturnRequester.value as EpgUiState
        if (GuideComponents.isRecordable(channel, gridState, uiState.parentalControlLevel)) {
            val id = PlayChannel(channel, groupList)
            @Suppress("UNCHECKED_CAST")
            GuideComponents.startRecording(
                isQuickSwitcherActive as MutableState<Boolean>, quickPreviewChannel as MutableState<String?>, quickPreviewEpgState as MutableState<GuideAction?>,
                id
            )
        } else {
            val uiState2 = focusReturnRequester.value as EpgUiState
            val selectedId = uiState2.previewChannelId
            // A different channel is selected: switch the preview to this one.
            if (selectedId == null || selectedId != channel.id) {
                val uiStateFlow = this_creationCallback.uiState
                val previewId = uiStateFlow.value.previewChannelId
                // The live flow is checked as well: if it already shows this channel with an
                // engine, nothing restarts, even when the snapshot in focusReturnRequester still
                // names another channel.
                if (previewId == null || previewId != channel.id || uiStateFlow.value.previewPlayerEngine == null) {
                    // Example: a previewGeneration of 4 becomes revision 5, and all three
                    // coroutines below start with 5.
                    val revision = this_creationCallback.previewGeneration + 1L
                    this_creationCallback.previewGeneration = revision
                    // The engine is taken from playerEngineProvider only once and kept on the view
                    // model for later previews.
                    val engine = this_creationCallback.previewEngine
                        ?: (this_creationCallback.playerEngineProvider.get() as PlayerEngine)
                            .also { this_creationCallback.previewEngine = it }
                    // The previous preview and preview-state jobs are cancelled before new ones
                    // launch, so the old channel's work stops before the new channel's begins.
                    this_creationCallback.previewJob?.cancel(null)
                    this_creationCallback.previewStateJob?.cancel(null)
                    // The UI switches to the new channel and shows loading before any playback
                    // work is launched.
                    uiStateFlow.update { state ->
                        state.copy(
                            previewPlayerEngine = engine,
                            isPreviewLoading = true,
                            previewErrorMessage = null,
                            previewChannelId = channel.id
                        )
                    }
                    this_creationCallback.previewJob = this_creationCallback.viewModelScope.launch {
                        setupPlayback(revision, engine, channel, this_creationCallback)
                    }
                    this_creationCallback.previewStateJob = this_creationCallback.viewModelScope.launch {
                        ChannelLoadAction(revision, engine, channel, this_creationCallback)()
                    }
                    this_creationCallback.viewModelScope.launch {
                        ChannelTitleLauncher(revision, engine, channel, this_creationCallback)()
                    }
                }
            } else {
                // Second selection of the same channel stops its preview, then opens it through
                // the callback with the combined profile id.
                this_creationCallback.stopChannelIfCurrent(channel)
                // combinedProfileId may be null, which the callback's Long? parameter accepts.
                val profileId = (focusReturnRequester.value as EpgUiState).combinedProfileId
                this.callback(
                    channel, stableGroupList, stableGridState, profileId, groupList
                )
            }
        }
    }
}
