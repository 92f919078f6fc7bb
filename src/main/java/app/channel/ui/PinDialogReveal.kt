/*
 * Requests focus for the PIN keypad through ControlsHelper, waits 500 ms, then sets the keypad's
 * visibility state to true.
 */
package app.channel.ui

import app.playback.ControlsHelper
import kotlinx.coroutines.delay

object PinDialogReveal {
    suspend fun `PinDialogReveal`(focusRequester: androidx.compose.ui.focus.FocusRequester, keypadVisible: androidx.compose.runtime.MutableState<Boolean>) {
        ControlsHelper.requestFocusSafely(focusRequester, "PinDialog", "PIN keypad")
        delay(500)
        keypadVisible.value = true
    }
}
