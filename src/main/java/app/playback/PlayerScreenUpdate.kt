/*
 * Moves focus when the player controls change visibility. Hiding them notifies ControlsHelper and
 * returns focus to the player root. Showing them waits 100 ms, then focuses the quick actions in
 * LIVE mode or the transport controls otherwise.
 */
package app.playback

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class PlayerScreenUpdate(
    private val mode: String,
    private val quickActionsView: FocusRequester,
    private val transportView: FocusRequester,
    private val viewModel: PlayerViewModel,
    private val rootView: FocusRequester,
    private val visibilityState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (!visibilityState.value) {
            ControlsHelper.onControlsHidden(viewModel)
            ControlsHelper.requestFocus(rootView, "PlayerScreen", "Player root")
            return
        }
        delay(100L)
        // Any mode other than the exact string LIVE takes the transport branch.
        if (mode == "LIVE") {
            ControlsHelper.requestFocus(quickActionsView, "PlayerScreen", "Player quick actions")
        } else {
            ControlsHelper.requestFocus(transportView, "PlayerScreen", "Player transport")
        }
    }
}
