/*
 * Handles key presses on the player and returns true only when it consumes the key. A key-down
 * event first records user interaction, then passes through a chain of guards. Each guard returns
 * false so the key goes to other handlers: disabled input, non-live content, any open menu, list,
 * dialog or error, or controls that are both shown and focused. Only up and down keys that pass
 * every guard are consumed, each switching the channel by one.
 */
package app.playback

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.brarevel.playback.ErrorState
import app.brarevel.ui.IconsProvider
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

class KeyEventHandler(
    private val container: PlayerViewModel,
    private val inputDisabled: Boolean,
    private val contentType: String,
    private val menuVisible: MutableState<Boolean>,
    private val settingsVisible: MutableState<Boolean>,
    private val trackSelectionVisible: MutableState<Boolean>,
    private val channelListVisible: MutableState<Boolean>,
    private val errorState: MutableState<ErrorState?>,
    private val infoVisible: MutableState<Boolean>,
    private val guideVisible: MutableState<Boolean>,
    private val searchVisible: MutableState<Boolean>,
    private val favoritesVisible: MutableState<Boolean>,
    private val sleepTimerVisible: MutableState<Boolean>,
    private val aspectRatioVisible: MutableState<Boolean>,
    private val confirmDialogVisible: MutableState<Boolean>,
    private val numberEntryVisible: MutableState<Boolean>,
    private val controlsVisible: State<Boolean>,
    private val controlsFocus: State<Boolean>
) : (ComposeKeyEvent) -> Boolean {
    override fun invoke(p1: ComposeKeyEvent): Boolean {
        val event = p1.nativeKeyEvent
        // Events other than ACTION_DOWN return false before any interaction is recorded.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        // Runs for every key-down event, including ones the guards below then reject.
        StringResources.onUserInteraction(container)
        if (inputDisabled) return false
        // The content type must equal the exact string "LIVE". Any other value, including
        // different letter case, skips channel switching.
        if (contentType != "LIVE") {
            return false
        }
        if (menuVisible.value || settingsVisible.value || trackSelectionVisible.value) {
            return false
        }
        if (channelListVisible.value) {
            return false
        }
        if (errorState.value != null ||
            infoVisible.value || guideVisible.value || searchVisible.value || favoritesVisible.value ||
            sleepTimerVisible.value || aspectRatioVisible.value || confirmDialogVisible.value || numberEntryVisible.value
        ) {
            return false
        }
        // When controls are shown but not focused, up and down still switch channels.
        if (controlsVisible.value && controlsFocus.value) {
            return false
        }
        return when (event.keyCode) {
            // DPAD_UP and the two raw key codes share this branch. Each returns true, so the event
            // is consumed.
            KeyEvent.KEYCODE_DPAD_UP, 166, 270 -> {
                if (controlsVisible.value || channelListVisible.value) {
                    // Resets the controls timer while the controls are shown, so switching
                    // channels does not let them time out mid-use.
                    ControlsHelper.resetControlsTimer(container)
                }
                IconsProvider.channelUp(container)
                true
            }
            KeyEvent.KEYCODE_DPAD_DOWN, 167, 269 -> {
                if (controlsVisible.value || channelListVisible.value) {
                    ControlsHelper.resetControlsTimer(container)
                }
                IconsProvider.channelDown(container)
                true
            }
            else -> false
        }
    }
}
