package app.channel.ui

import androidx.compose.runtime.MutableState

/**
 * The name the merged ComposeDialogs gives the key handler of the channel options' card (kind 1; ChannelScreenContent
 * hands it to ChannelCardContent's onKeyEvent), in no file: the dialog takes every key until it is shown ([state], its
 * shown flag), none after, as DialogPanels.rememberEnterAnimation does for the other options dialog.
 */
class StateSetter(val state: MutableState<*>, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(event: Any?): Boolean = !ComposeDialogs.readFlag(state)
}
