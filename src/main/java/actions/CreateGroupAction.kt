package actions

import androidx.compose.runtime.MutableState
import app.channel.ui.ComposeDialogs

/**
 * The channel options' Create group (kind 6, the name the merged ComposeDialogs gives it), in no file: once the options
 * dialog is [visible], it opens the new group dialog ([showCreateGroup]); [onCreateGroup] takes the name there.
 */
class CreateGroupAction(
    val onCreateGroup: ((String) -> Unit)?,
    val visible: MutableState<*>,
    val showCreateGroup: MutableState<*>,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (onCreateGroup != null && ComposeDialogs.readFlag(visible)) (showCreateGroup as MutableState<Boolean>).value = true
    }
}
