package app.channel.ui

import androidx.compose.runtime.MutableState

/**
 * A dialog's action that takes a value, wrapped by the dialog (the name the merged ComposeDialogs gives it; kinds 0 and 1
 * the channel options' add to and remove from a group, 2 the new group's name), in no file: it hands the value on only
 * while [state] (the dialog's shown flag) is set, as the dialog's other actions do (GuardedAction); the name closes the
 * new group dialog.
 */
class DialogValueCallback(
    val action: (Nothing) -> Unit,
    val state: MutableState<*>,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (!ComposeDialogs.readFlag(state)) return
        (action as (Any?) -> Unit)(value)
        // The new group's name (kind 2) closes its dialog, back to the options, which list the group made.
        if (kind == 2) (state as MutableState<Boolean>).value = false
    }
}
