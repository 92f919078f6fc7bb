/*
 * Handles key presses for a text field driven by a D-pad. While the field is enabled and focused,
 * key-down events for back, left and right are consumed and change shared Compose state. Every
 * other key goes on to default handling. textFieldValue holds the shown text and cursor, and
 * textState holds the string that is reported through onTextChange. On back, the handler clears
 * isFocused and isEditing. Pressing right at the end of the text can move focus out to
 * dismissFocusRequester.
 */
package app.brarevel.sync4

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handles D-pad and back keys while the text field is being edited.
 */
class KeyEventHandler(
    val enabled: Boolean,
    val initialText: String,
    val onTextChange: (String) -> Unit,
    val keyboardController: SoftwareKeyboardController?,
    val focusRequester: FocusRequester,
    val allowExit: Boolean,
    val dismissFocusRequester: FocusRequester,
    val isFocused: MutableState<Boolean>,
    val textFieldValue: MutableState<TextFieldValue>,
    val textState: MutableState<String>,
    val isEditing: MutableState<Boolean>,
) : (KeyEvent) -> Boolean {
    /**
     * A true result consumes the event. Key-up events, and any key while the field is disabled or
     * unfocused, return false so other handlers still receive them.
     */
    override fun invoke(obj: KeyEvent): Boolean {
        val keyEvent = obj.nativeKeyEvent
        if (this.enabled && this.isFocused.value && keyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
            // The cursor is read from the selection end. If a range is selected, left and right
            // move from its end and collapse the selection to a single point.
            val cursor = this.textFieldValue.value.selection.end
            // This stays true for the three handled keys and becomes false only in the else
            // branch.
            var z = true
            when (keyEvent.keyCode) {
                android.view.KeyEvent.KEYCODE_BACK -> {
                    val length = this.textState.value.length
                    // Resets the shown value to textState with the cursor placed at the end. For
                    // example, "abc" gets TextRange(3, 3).
                    this.textFieldValue.value = TextFieldValue(this.textState.value, TextRange(length, length))
                    // onTextChange runs only when the text differs from initialText, so leaving
                    // without an edit reports nothing.
                    if (this.textState.value != this.initialText) {
                        this.onTextChange.invoke(this.textState.value)
                    }
                    this.isFocused.value = false
                    this.isEditing.value = false
                    this.keyboardController?.hide()
                    // Focus is requested only after the editing flags are cleared and the keyboard
                    // is hidden.
                    this.focusRequester.requestFocus()
                }
                android.view.KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // The cursor never moves below 0. For example, 3 becomes 2, while 0 stays 0.
                    val coerceAtLeast = (cursor - 1).coerceAtLeast(0)
                    this.textFieldValue.value = this.textFieldValue.value.copy(selection = TextRange(coerceAtLeast, coerceAtLeast))
                }
                android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // With allowExit set and the cursor at the end (for example, 5 in "hello"),
                    // focus moves to dismissFocusRequester and the text and cursor are left
                    // unchanged.
                    if (this.allowExit && cursor >= this.textFieldValue.value.text.length) {
                        this.dismissFocusRequester.requestFocus()
                        return true
                    }
                    // The cursor is capped at the text length. With allowExit false, a cursor at 5
                    // in "hello" stays at 5.
                    val coerceAtMost = (cursor + 1).coerceAtMost(this.textFieldValue.value.text.length)
                    this.textFieldValue.value = this.textFieldValue.value.copy(selection = TextRange(coerceAtMost, coerceAtMost))
                }
                else -> z = false
            }
            return z
        }
        return false
    }
}
