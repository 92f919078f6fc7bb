/*
 * Calls onConfirm in response to input, in one of two modes picked by variant. In one mode it is a
 * focus-change callback that confirms when focus is gained; in the other it is a key callback that
 * confirms on selected keys.
 */
package app.brarevel.ui3

import androidx.compose.ui.input.key.KeyEvent

class KeyPressHandler(
    private val variant: Int,
    private val onConfirm: () -> Unit
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val it = o
        when (this.variant) {
            0 -> {
                if ((it as androidx.compose.ui.focus.FocusState).isFocused) {
                    onConfirm()
                }
                return Unit
            }

            else -> {
                val event = (it as KeyEvent).nativeKeyEvent
                if (event.action == 0) {
                    val keyCode = event.keyCode
                    // Enter, numpad Enter and the D-pad keys
                    if (keyCode == 66 || keyCode == 160 || keyCode == 19 || keyCode == 20 || keyCode == 21 || keyCode == 22 || keyCode == 23) {
                        onConfirm()
                    }
                }
                // Always returns false, whether or not onConfirm ran.
                return false
            }
        }
    }
}
