package actions

import androidx.compose.runtime.MutableState

/** Clears a dialog's flag (kind 11: the channel options' new group dialog closed), the name the merged ComposeDialogs gives it, in no file. */
class StateResetAction(val state: MutableState<*>, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
    }
}
