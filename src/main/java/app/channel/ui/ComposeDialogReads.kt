package app.channel.ui

import androidx.compose.runtime.MutableState

/**
 * The two flag reads that the first commit's GuardedAction calls on ComposeDialogs (in no file; the merged
 * ComposeDialogs.kt, left out, has neither): a dialog's shown flag and a checked flag, each the state's value.
 */
object ComposeDialogs {
    @JvmStatic
    fun readFlag(state: MutableState<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun readChecked(state: MutableState<*>): Boolean = state.value as Boolean
}
