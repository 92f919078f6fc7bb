package app.channel.ui

import androidx.compose.runtime.MutableState

/**
 * A dialog's action wrapped by the dialog (kind 5: the category options' dismiss): it runs only once the dialog is
 * shown, so the key that opened the dialog does not close it.
 */
class DialogActionCallback(
    val action: (() -> Unit)?,
    val visible: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (visible.value) action?.invoke()
    }
}
