package app.brarevel.tasks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * A flag raised, a field's focus asked for and the keyboard hidden (the screen that builds it is lost): the
 * last case (its else) of the R8-merged [ActionRunner], moved out unchanged.
 */
class FocusKeyboardHide(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                (third as MutableState<Boolean>).value = true
                (second as FocusRequester).requestFocus()
                val keyboard = first as SoftwareKeyboardController?
                if (keyboard != null) {
                    keyboard.hide()
                }
                Unit
    }
}
