/*
 * Focus callback: visibleState follows whether the enabled node or a child holds focus. Gaining
 * focus passes scope, delayedAction and 120L to ChipDefaults.bringIntoViewDelayed, and losing it
 * optionally clears pressedState and hides the keyboard.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.chip

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

class FocusLossHandler(
    val enabled: Boolean,
    val resetOnHide: Boolean,
    val onHide: SoftwareKeyboardController?,
    val visibleState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val delayedAction: BringIntoViewRequester,
    val pressedState: MutableState<Boolean>
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val focusEvent = obj as FocusState
        val focused: Boolean = enabled && focusEvent.hasFocus
        visibleState.value = focused
        // Tests hasFocus alone, so this branch runs even when enabled is false.
        if (focusEvent.hasFocus) {
            ChipDefaults.bringIntoViewDelayed(scope, delayedAction, 120L)
        } else {
            if (resetOnHide) {
                pressedState.value = false
            }
            val handle = onHide
            // A null controller leaves the keyboard as is.
            if (handle != null) {
                handle.hide()
            }
        }
        return Unit
    }
}
