/*
 * Forwards Compose focus events to callback and mirrors isFocused into focusState; kinds 0 and 1
 * fire only when focus is newly gained.
 */
package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusChangeHandler(
    private val callback: () -> Unit,
    private val focusState: MutableState<Boolean>,
    private val kind: Int,
) : (FocusState) -> Unit {

    override fun invoke(focus: FocusState) {
        when (kind) {
            0, 1 -> {
                // Fire only when focus is newly gained.
                if (focus.isFocused && !focusState.value) {
                    callback()
                }
                focusState.value = focus.isFocused
            }
            else -> {
                // Other kinds set the state before the callback runs, and fire on every focused
                // event, repeats included.
                focusState.value = focus.isFocused
                if (focus.isFocused) {
                    callback()
                }
            }
        }
    }
}
