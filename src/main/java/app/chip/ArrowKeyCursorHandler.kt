/*
 * Handles key events for a text field: when the handler is enabled, focusState is true and the key
 * goes down, D-pad left and right move a collapsed cursor one character through the text in
 * textState, and the returned Boolean says whether the key was consumed.
 */
package app.chip

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class ArrowKeyCursorHandler(
    val enabled: Boolean,
    val focusState: MutableState<Boolean>,
    val textState: MutableState<TextFieldValue>,
    val value: Int
) : (Any?) -> Any? {
    // Moves the cursor with the left and right D-pad keys while the field is focused
    override fun invoke(obj: Any?): Any? {
        // Starts true so both arrow keys report consumed; only other key codes clear it.
        var handled = true
        var position = 0
        val state = textState
        val focused = focusState
        val event: KeyEvent = (obj as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
        val result: Boolean
        // Disabled, unfocused or key-up events return false and change nothing.
        if (enabled && focused.value && event.action == KeyEvent.ACTION_DOWN) {
            val selection = state.value.selection
            // Movement starts from that end and
            // collapses the selection.
            val selectionEnd = selection.end
            val keyCode = event.keyCode
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    handled = false
                } else {
                    // Clamped to the text length, e.g. end 5 in a 5-character text stays at 5.
                    var next = selectionEnd + 1
                    val length = state.value.text.length
                    if (next > length) {
                        next = length
                    }
                    state.value = state.value.copy(selection = TextRange(next, next))
                }
            } else {
                val previous = selectionEnd - 1
                // At end 0 previous is -1, so position keeps its initial 0.
                if (previous >= 0) {
                    position = previous
                }
                state.value = state.value.copy(selection = TextRange(position, position))
            }
            result = handled
        } else {
            result = false
        }
        return result
    }
}
