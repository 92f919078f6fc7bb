package app.playback

import android.util.Log
import androidx.compose.ui.focus.FocusRequester

/** Focus and controls helpers of the player screen. */
object ControlsHelper {
    /**
     * Moves focus to [requester]. A requester whose node is not composed (yet or any more) throws;
     * that is logged under [tag] with [label] and the focus stays where it is.
     */
    @JvmStatic
    fun requestFocusSafely(requester: FocusRequester, tag: String, label: String) {
        try {
            requester.requestFocus()
        } catch (e: IllegalStateException) {
            Log.w(tag, "Focus request skipped for $label: ${e.message}")
        }
    }

    @JvmStatic
    fun requestFocus(requester: FocusRequester, tag: String, label: String) = requestFocusSafely(requester, tag, label)

    /** The controls went away: nothing is left to hide them. */
    @JvmStatic
    fun onControlsHidden(viewModel: PlayerViewModel) {
        viewModel.controlsJob?.cancel()
    }

    /** The viewer is using the controls: they stay for another full timeout. */
    @JvmStatic
    fun resetControlsTimer(viewModel: PlayerViewModel) {
        ControlsTimer.scheduleHide(viewModel)
    }

    /** The stream is loading: the controls show. */
    @JvmStatic
    fun showLoading(viewModel: PlayerViewModel) = viewModel.showControls()

    /** The controls show over the video (they hide again on their timer). */
    @JvmStatic
    fun showNavDimmer(viewModel: PlayerViewModel) = viewModel.showControls()

    /** Drops the channel number typed so far, and its display. */
    @JvmStatic
    fun clearTypedDigit(viewModel: PlayerViewModel) {
        viewModel.numericInputJob?.cancel()
        viewModel.channelNumberBuffer = ""
        viewModel.numericInputState.value = null
    }

    /** A key or touch on the player: controls on screen stay, a running idle timer starts over. */
    @JvmStatic
    fun showPrompt(viewModel: PlayerViewModel) = StringResources.onUserInteraction(viewModel)

    @JvmStatic
    fun resetTimer(viewModel: PlayerViewModel) = resetControlsTimer(viewModel)

    /** Back while the controls show (PlayerBackHandler): they hide. */
    @JvmStatic
    fun onControlsBack(viewModel: PlayerViewModel) = viewModel.hideControls()

    /** Back in fullscreen (PlayerBackHandler): the player's screen is never fullscreen, so its controls hide. */
    @JvmStatic
    fun onFullscreenBack(viewModel: PlayerViewModel) = onControlsBack(viewModel)

    /** Back in picture-in-picture (PlayerBackHandler): the activity leaves it; the controls hide. */
    @JvmStatic
    fun onPipBack(viewModel: PlayerViewModel) = onControlsBack(viewModel)

    /** The long-press seek's preview goes. */
    @JvmStatic
    fun resetSeekFeedback(viewModel: PlayerViewModel) {
        viewModel.seekPreviewState.value = null
    }
}
