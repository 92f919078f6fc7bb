/*
 * Runs the guide action stored in selectedChannelState once a check on channelId through the
 * preferences repository passes. On success it records the action's category id against a positive
 * provider id with parentalControlManager, clears the loading, error and pending-action state, and
 * then dispatches on the action type. That dispatch selects a category, opens program details,
 * starts live play through scheduler or starts archive play through callback. On failure only the
 * error text is set, so the pending action stays stored.
 */
package app.guide

import android.content.Context
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.guide.EpgUiState as ChannelScreenState
import app.guide.SelectCategory as OpenCatchup
import app.guide.PlayChannel as PlayLiveTV
import app.guide.PlayArchive as PlayCatchup

/**
 * Runs the pending guide action once the channel check passes, or shows an error message.
 */
internal class ChannelSelectAction(
    private val viewModel: LiveChannelsViewModel,
    private val channelId: String,
    private val context: Context,
    private val selectedChannelState: MutableState<GuideAction?>,
    private val loadingState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String?>,
    private val scheduler: (Channel, Long, Boolean, Long?, String?) -> Unit,
    private val timestamp: Long,
    private val notify: Boolean,
    private val callback: (Channel, Program, Long, Boolean, Long?, String?) -> Unit,
    private val selectedProgramState: MutableState<Pair<Channel, Program>?>,
    private val programsState: State<ChannelScreenState>
) {
    suspend operator fun invoke() {
        if (viewModel.preferencesRepository.verifyPin(channelId)) {
            // The action is read here, before selectedChannelState is cleared further down, so
            // both branches below still see it.
            val action = selectedChannelState.value
            // The category action stores its own id, the others their channel's category id.
            val selectionId: Long? = when (action) {
                is OpenCatchup -> action.category.id
                is OpenProgram -> action.channel.categoryId
                is PlayLiveTV -> action.channel.categoryId
                is PlayCatchup -> action.channel.categoryId
                else -> null
            }
            // There is no id when no action is pending or the action is of another type, and then
            // nothing is recorded.
            if (selectionId != null) {
                // Only stored for a valid (positive) provider id
                val profileId = viewModel.loadedContent.value?.providerId?.takeIf { it > 0L }
                if (profileId != null) {
                    viewModel.parentalControlManager.replaceEntry(profileId, selectionId)
                }
            }

            // These three resets run before the dispatch, so a later call finds no pending action
            // and does not repeat it.
            loadingState.value = false
            errorMessageState.value = null
            selectedChannelState.value = null

            when (action) {
                is OpenCatchup -> viewModel.selectChannel(action.category.id)
                is OpenProgram -> selectedProgramState.value = action.channel to action.program
                is PlayLiveTV -> {
                    // The channel is stopped first if it is the current one. The scheduler then
                    // gets the timestamp, the notify flag, the screen's combined profile id and
                    // the action's return route.
                    viewModel.stopChannelIfCurrent(action.channel)
                    scheduler(
                        action.channel,
                        timestamp,
                        notify,
                        programsState.value.combinedProfileId,
                        action.returnRoute,
                    )
                }
                is PlayCatchup -> {
                    // The player is released before archive playback is handed to callback with
                    // the same timestamp, flag, profile id and route.
                    viewModel.releasePlayer()
                    callback(
                        action.channel,
                        action.program,
                        timestamp,
                        notify,
                        programsState.value.combinedProfileId,
                        action.returnRoute,
                    )
                }
                else -> Unit
            }
        } else {
            // Loading state and the pending action are left untouched here, and only a string
            // resource is shown.
            errorMessageState.value = context.getString(2131755579)
        }
    }
}
