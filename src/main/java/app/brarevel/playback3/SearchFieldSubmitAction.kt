package app.brarevel.playback3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * A search field's submit: the trimmed query ([captureC]), when there is one, hides the keyboard ([captureA]) and
 * goes to the callback ([captureB]). Case 14 of the R8-merged [ActionDispatchLambda], moved out unchanged (its
 * keyboard controller by its Compose name); no built search field submits through it.
 */
@Suppress("UNCHECKED_CAST")
class SearchFieldSubmitAction(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = run {
                val query = (captureC as MutableState<String>).value.trim()
                if (query.length > 0) {
                    val keyboardController = captureA as SoftwareKeyboardController?
                    if (keyboardController != null) {
                        keyboardController.hide()
                    }
                    (captureB as (String) -> Unit).invoke(query)
                }
                Unit
    }
}
