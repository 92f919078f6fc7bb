/*
 * Focus callback whose value picks the role: 0 stores in focusState whether the field is focused
 * while enabled, 2 lets the node take focus only when it is disabled and not marked focused, and
 * any other value allows focus when it is disabled or marked focused.
 */
package app.chip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState

class FocusEnabledHandler(
    val enabled: Boolean,
    val focusState: MutableState<Boolean>,
    val value: Int
) : (Any?) -> Any? {
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    override fun invoke(obj: Any?): Any? {
        when (value) {
            0 -> {
                val event = obj as FocusState
                val hasFocus: Boolean = enabled && event.isFocused
                focusState.value = hasFocus
            }
            2 -> {
                val focusProperties = obj as FocusProperties
                focusProperties.canFocus = !enabled && !focusState.value
            }
            else -> {
                val focusProperties = obj as FocusProperties
                val state = focusState
                focusProperties.canFocus = !enabled || state.value
                // Cancel on left and right keeps horizontal D-pad presses from moving focus out of
                // an enabled, focused field.
                if (enabled && state.value) {
                    val requester = FocusRequester.Cancel
                    focusProperties.left = requester
                    focusProperties.right = requester
                }
            }
        }
        return Unit
    }
}
