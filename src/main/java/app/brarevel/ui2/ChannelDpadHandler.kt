/*
 * Turns a Compose key event into channel switching on the view model. It reports the key as
 * handled only when the current UI state is in remote control mode, the handler is enabled, the
 * action is a key-down and the key is a D-pad direction.
 */
package app.brarevel.ui2

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Channel
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

class ChannelDpadHandler(
    val enabled: Boolean,
    val viewModel: ChannelListViewModel,
    val channel: Channel,
    val playerState: MutableState<*>,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        // The argument must be a Compose KeyEvent, and playerState must hold a ChannelListUiState,
        // or the casts throw ClassCastException.
        val keyEvent = (o as ComposeKeyEvent).nativeKeyEvent
        val p = viewModel
        // Because the conditions are joined with &&, any false one skips the key switch, so
        // nothing changes. Example: a DPAD_RIGHT key-down with remote mode on and enabled true
        // calls selectNextChannel(channel) and returns true.
        return ((playerState.value) as ChannelListUiState).remoteControlMode &&
            enabled &&
            keyEvent.action == KeyEvent.ACTION_DOWN &&
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> { p.selectPreviousChannel(channel); true }
                KeyEvent.KEYCODE_DPAD_DOWN -> { p.selectNextChannel(channel); true }
                // Left matches Up and Right matches Down, so both axes step through the same
                // channel order.
                KeyEvent.KEYCODE_DPAD_LEFT -> { p.selectPreviousChannel(channel); true }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { p.selectNextChannel(channel); true }
                else -> false
            }
    }
}
