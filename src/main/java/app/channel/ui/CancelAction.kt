package app.channel.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/** The new group dialog's Cancel (kind 0, CategoryScreenContent 1) and the rename's (kind 1, GuideSurfaceContent 0), in no file: the keyboard goes down, the dialog closes. */
class CancelAction(
    val keyboard: SoftwareKeyboardController?,
    val onDismissRequest: () -> Unit,
    val visible: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        onDismissRequest()
    }
}
