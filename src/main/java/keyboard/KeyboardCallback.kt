package keyboard

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The keyboard's Done on a name field (kind 14: the new group dialog's, app/channel/ui/CategoryScreenContent; kind 5:
 * the rename dialog's, GuideSurfaceContent, which hands it the dialog's shown flag too, unread), in no file: as its
 * Create, a name that is not blank goes, trimmed, to [onSubmit], the keyboard down.
 */
class KeyboardCallback(
    val keyboard: SoftwareKeyboardController?,
    val onSubmit: (String) -> Unit,
    val name: MutableState<String>,
    val kind: Int,
) : (KeyboardActionScope) -> Unit {
    constructor(keyboard: SoftwareKeyboardController?, onSubmit: (String) -> Unit, name: MutableState<String>, visible: MutableState<Boolean>, kind: Int) :
        this(keyboard, onSubmit, name, kind)

    override fun invoke(scope: KeyboardActionScope) {
        val text = name.value.trim()
        if (text.isNotEmpty()) {
            keyboard?.hide()
            onSubmit(text)
        }
    }
}
