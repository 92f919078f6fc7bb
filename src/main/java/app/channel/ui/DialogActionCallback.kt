package app.channel.ui

import androidx.compose.runtime.MutableState
import functions.VoidAction
import runtime.StateHolder

/**
 * A dialog's action wrapped by the dialog (the name the merged ComposeDialogs gives it; kind 5: the category options'
 * dismiss, 15 the hide confirm's, 17 the programme list's): the first commit's GuardedAction of that kind, which runs
 * the action only once the dialog is shown, so the key that opened the dialog does not close it.
 */
class DialogActionCallback(
    val action: (() -> Unit)?,
    val visible: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    private val guarded = GuardedAction(action?.let { run -> VoidAction { run() } }, StateHolder.of(visible), kind)

    override fun invoke() {
        guarded.run()
    }
}
