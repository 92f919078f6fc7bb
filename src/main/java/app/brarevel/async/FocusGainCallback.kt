package app.brarevel.async

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.brarevel.selection.SelectionCallback

/**
 * Case 6 of the first commit's R8-merged [DispatchFunction], moved here unchanged: a focus listener that runs
 * [first]'s callback when the focus arrives, [second] keeping whether it was focused. No file makes it.
 */
class FocusGainCallback(
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val focusState = (value as FocusState)
        val wasFocused = (second as MutableState<Boolean>)
        // The callback fires only on the change from unfocused to focused. Repeated
        // focused reports do not fire it again.
        if (focusState.isFocused && !wasFocused.value) {
            (first as SelectionCallback).callback()
        }
        // The latest state is stored every time, so losing focus re-arms the callback for
        // the next gain.
        wasFocused.value = focusState.isFocused
        return Unit
    }
}
