package app.channel.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The new group dialog's Create (kind 0, CategoryScreenContent 1) and the rename's Save (kind 1, GuideSurfaceContent 0),
 * in no file: the keyboard goes down and the name, trimmed, goes to [onConfirm] through the first commit's ClickCallback 3
 * (the card enables it only once shown and with a name).
 */
class ConfirmAction(
    val keyboard: SoftwareKeyboardController?,
    val onConfirm: (String) -> Unit,
    val name: MutableState<String>,
    val visible: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        keyboard?.hide()
        ClickCallback(onConfirm as (Any?) -> Unit, name as MutableState<Any?>, 3).invoke(name.value)
    }
}
