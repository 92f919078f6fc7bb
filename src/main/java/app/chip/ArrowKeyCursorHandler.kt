package app.chip

import android.view.KeyEvent
import d0.d1_2

class ArrowKeyCursorHandler(
    val enabled: Boolean,
    val focusState: d0.X,
    val textState: d0.X,
    val value: Int
) : b8.c_2 {
    // Moves the cursor with the left and right D-pad keys while the field is focused
    override fun invoke(obj: Any?): Any? {
        var handled = true
        var position = 0
        val state = textState
        val focused: d1_2 = focusState
        val event: KeyEvent = (obj as J0.b_2).a
        val result: Boolean
        if (enabled && focused.getValue() as Boolean && event.action == KeyEvent.ACTION_DOWN) {
            val selection = (state.getValue() as h1.w_2).b
            // Low 32 bits of the packed selection hold its end; movement starts from that end and
            // collapses the selection.
            val selectionEnd = (0xffffffffL and selection).toInt()
            val keyCode = event.keyCode
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Other keys are left unhandled so they pass on to other handlers.
                    handled = false
                } else {
                    var next = selectionEnd + 1
                    val length = (state.getValue() as h1.w_2).a.n.length
                    // Right stops at the text length, e.g. cursor 3 in "abc" stays at 3.
                    if (next > length) {
                        next = length
                    }
                    state.setValue(h1.w_2.b(state.getValue() as h1.w_2, null, c1.G_2.b(next, next), 5))
                }
            } else {
                val previous = selectionEnd - 1
                // Left stops at 0 since position starts at 0 when previous would be negative.
                if (previous >= 0) {
                    position = previous
                }
                state.setValue(h1.w_2.b(state.getValue() as h1.w_2, null, c1.G_2.b(position, position), 5))
            }
            result = handled
        } else {
            // Key-up events and unfocused or disabled fields are never consumed.
            result = false
        }
        return result
    }
}
