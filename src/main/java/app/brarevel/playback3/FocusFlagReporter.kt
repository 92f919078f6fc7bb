package app.brarevel.playback3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * A focus change that sets a flag ([captureC]), reports it ([captureA]) and, focused, runs an action ([captureB]).
 * Case 19 of the R8-merged [ActionDispatchLambda], moved out unchanged (the focus state by its Compose name); no
 * built control reports its focus through it.
 */
@Suppress("UNCHECKED_CAST")
class FocusFlagReporter(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val focusState = p1 as FocusState
        (captureC as MutableState<Boolean>).value = focusState.isFocused
        (captureA as (Boolean) -> Unit).invoke(focusState.isFocused)
        if (focusState.isFocused) {
            (captureB as () -> Unit).invoke()
        }
        return Unit
    }
}
