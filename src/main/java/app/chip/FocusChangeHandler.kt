package app.chip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import feedback.UiFeedback

/**
 * Focus listener shared by several cards. Every kind behaves the same way.
 */
class FocusChangeHandler(
    val controller: UiFeedback,
    val focused: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(
        p1: Any?
    ): Any {
        when (kind) {
            0 -> {
                val state: FocusState = p1 as FocusState
                val focusStateImpl2: FocusState = state
                val hasFocus: Boolean = focusStateImpl2.isFocused
                // The focus sound plays only on a change from unfocused to focused, not on
                // repeated reports of focus and not on loss of focus. The stored flag is updated
                // afterwards, so the comparison uses the previous value.
                if (hasFocus && !(focused.value as Boolean)) {
                    controller.playFocus()
                }
                focused.value = focusStateImpl2.isFocused
            }

            1 -> {
                val state: FocusState = p1 as FocusState
                val focusStateImpl2: FocusState = state
                val hasFocus: Boolean = focusStateImpl2.isFocused
                if (hasFocus && !(focused.value as Boolean)) {
                    controller.playFocus()
                }
                focused.value = focusStateImpl2.isFocused
            }

            else -> {
                val state: FocusState = p1 as FocusState
                val focusStateImpl2: FocusState = state
                val hasFocus: Boolean = focusStateImpl2.isFocused
                if (hasFocus && !(focused.value as Boolean)) {
                    controller.playFocus()
                }
                focused.value = focusStateImpl2.isFocused
            }
        }
        return Unit
    }
}
