package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import app.brarevel.domain.model.Program

/**
 * Case 18 of the first commit's R8-merged playback3/ActionDispatchLambda, moved here unchanged: a guide programme's
 * focus. Newly focused, the programme [captureC] holds goes to [captureA]; the cell's focus flag [captureB], which its
 * card (ProgramCardContent) draws by, follows the focus. GuideComponents.renderChannelCell gives it to each programme.
 */
@Suppress("UNCHECKED_CAST")
class ProgramFocusHandler(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = onProgramFocusChanged(p1)

    private fun onProgramFocusChanged(p1: Any?): Any? {
        val focusState = p1 as FocusState
        val focused = focusState.isFocused
        val wasFocused = captureB as MutableState<Boolean>
        if (focused && !wasFocused.value) {
            val program = (captureC as State<*>).value as Program?
            (captureA as (Program?) -> Unit).invoke(program)
        }
        wasFocused.value = focusState.isFocused
        return Unit
    }
}
