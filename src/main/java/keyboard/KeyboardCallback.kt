package keyboard

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The keyboard's Done on a name field (kind 14: the new group dialog's, app/channel/ui/CategoryScreenContent), in no
 * file: as its Create, a name that is not blank goes, trimmed, to [onSubmit], the keyboard down.
 */
class KeyboardCallback(
    val keyboard: SoftwareKeyboardController?,
    val onSubmit: (String) -> Unit,
    val name: MutableState<String>,
    val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        val text = name.value.trim()
        if (text.isNotEmpty()) {
            keyboard?.hide()
            onSubmit(text)
        }
    }
}
