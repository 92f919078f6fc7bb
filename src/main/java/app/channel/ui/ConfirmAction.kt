package app.channel.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The new group dialog's Create (kind 0, CategoryScreenContent 1), in no file: the keyboard goes down and the name,
 * trimmed, goes to [onConfirm] (the card enables it only once shown and with a name).
 */
class ConfirmAction(
    val keyboard: SoftwareKeyboardController?,
    val onConfirm: (String) -> Unit,
    val name: MutableState<String>,
    val visible: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        onConfirm(name.value.trim())
    }
}
