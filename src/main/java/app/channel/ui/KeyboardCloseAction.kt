package app.channel.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * A keyboard dialog's dismiss (kind 2: the rename dialog's), in no file: the on-screen keyboard goes down, and the
 * dialog closes once it is shown, so the key that opened it does not close it.
 */
class KeyboardCloseAction(
    val keyboard: SoftwareKeyboardController?,
    val action: () -> Unit,
    val visible: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        if (visible.value) action()
    }
}
