package app.channel.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

/** A keyboard dialog's dismiss (kind 0: the new group dialog's, CreateGroupDialogs), in no file: the keyboard goes down, the dialog closes. */
class KeyboardDismissAction(
    val keyboard: SoftwareKeyboardController?,
    val action: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        action()
    }
}
