package app.pin

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

/*
 * Cases 5 and 6 of the first commit's R8-merged PinScreenLambda (the file stays out), moved unchanged, their Compose
 * calls by their names (`S0.O0_2` the keyboard controller, `w0.n_2` the focus manager, `w0.y_2` a focus requester):
 * a search field's two keyboard actions. No built field runs them (their field is lost).
 */

/** Case 5: [captureQ] runs, the field leaves its editing state [captureR], the keyboard hides, and the focus moves down, else to [captureP]. */
class SearchFieldCloseAction(
    val captureQ: () -> Unit,
    val captureN: SoftwareKeyboardController?,
    val captureO: FocusManager,
    val captureP: FocusRequester,
    val captureR: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        captureQ()
        captureR.value = false
        val keyboardController = captureN
        if (keyboardController != null) {
            keyboardController.hide()
        }
        // The fallback request runs only when the move in direction 6 does not succeed.
        if (!captureO.moveFocus(FocusDirection.Down)) {
            captureP.requestFocus()
        }
    }
}

/** Case 6: the focus leaves the field, its editing state [captureQ] ends, the keyboard hides, and its text, trimmed, goes to [captureP]. */
class SearchFieldDoneAction(
    val captureN: FocusManager,
    val captureO: SoftwareKeyboardController?,
    val captureP: ((String) -> Unit)?,
    val captureQ: MutableState<Boolean>,
    val captureR: MutableState<TextFieldValue>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        captureN.clearFocus(true)
        captureQ.value = false
        val keyboardController = captureO
        if (keyboardController != null) {
            keyboardController.hide()
        }
        val function1 = captureP
        if (function1 != null) {
            // Surrounding whitespace is trimmed from the text before it is handed on; nothing is sent when the
            // callback is null.
            function1.invoke(captureR.value.text.trim())
        }
    }
}
