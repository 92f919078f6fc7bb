package input

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A text field's controller, in no file (jellyfin/TextInputTextLambda, the first commit's MultiCaseLambda 27, calls it):
 * the [text] typed, and what follows a change of it. Nothing in the tree implements it.
 */
interface TextInputController {
    val text: MutableStateFlow<String>

    fun onTextChanged()
}
