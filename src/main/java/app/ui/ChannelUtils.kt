package app.ui

import androidx.compose.runtime.MutableState

/**
 * The two screen flags the player's key handler (app/playback/ModeLambda) reads through helpers, in no file: whether
 * the live controls' lock is on and whether the running ad blocks the channel keys. Each is the flag's value.
 */
object ChannelUtils {
    @JvmStatic
    fun isActive(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun isAdBlocking(state: MutableState<Boolean>): Boolean = state.value
}
