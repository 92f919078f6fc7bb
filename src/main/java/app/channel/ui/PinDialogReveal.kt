package app.channel.ui

import app.playback.AnalyticsEvents
import kotlinx.coroutines.delay

object PinDialogReveal {
    /**
     * Focuses the PIN field first, then shows the keypad 500 ms later.
     */
    suspend fun `PinDialogReveal`(focusRequester: w0.y_2, keypadVisible: d0.X<Boolean>) {
        AnalyticsEvents.requestFocus(focusRequester, "PinDialog", "PIN keypad")
        delay(500)
        keypadVisible.value = true
    }
}
