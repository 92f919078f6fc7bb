package app.channel.ui

import androidx.compose.runtime.MutableState

/** A state's setter as the merged ComposeDialogs names it (kind 1: the channel options' shown flag), in no file: the value given becomes the state's. */
class StateSetter(val state: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
