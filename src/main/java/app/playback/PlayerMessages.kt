package app.playback

import androidx.lifecycle.viewModelScope
import app.playback.PlayerNoticeState as ErrorMessage
import app.playback.PlayerRecoveryAction as ErrorAction
import kotlinx.coroutines.launch

/**
 * The player's notice over the video, moved out of the R8-merged AppUtils file; the timer that clears it is
 * ShowMessageAction.
 */
object PlayerMessages {
    /** Cancels the pending message job and clears the current message. */
    @JvmStatic
    fun cancelJob(viewModel: PlayerViewModel) {
        viewModel.messageJob?.cancel()
        // Clearing after cancel ensures no pending timer touches a later message.
        viewModel.messageState.value = null
    }

    @JvmStatic
    fun showMessage(
        viewModel: PlayerViewModel,
        message: String,
        errorSource: ErrorSource = ErrorSource.UNKNOWN,
        actions: List<ErrorAction> = emptyList(),
        delayMs: Long = viewModel.noticeTimeoutMs,
        shouldShowRetry: Boolean = false
    ) {
        // Cancelling first stops the previous timeout from clearing the new message.
        viewModel.messageJob?.cancel()
        // Actions are copied, so later changes to the caller's list do not reach the shown message.
        val source = ErrorMessage(message, errorSource, actions.toList(), shouldShowRetry)
        viewModel.messageState.value = source
        viewModel.messageJob = viewModel.viewModelScope.launch {
            ShowMessageAction(delayMs, viewModel, message).run()
        }
    }

    /** A stream that could not be started, told with the recovery actions of its [errorSource] until cleared. */
    @JvmStatic
    fun reportError(viewModel: PlayerViewModel, message: String, errorSource: ErrorSource) =
        viewModel.showPlaybackError(message, errorSource, viewModel.retryActionFor(errorSource))
}
