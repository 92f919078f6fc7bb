package app.brarevel.actions

import androidx.compose.runtime.MutableState

/** The Live TV country filter's button (kind 2): it opens or closes the filter, unless remote-control mode is on. */
class ToggleAction(private val remoteControlMode: Boolean, private val expanded: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (!remoteControlMode) expanded.value = !expanded.value
    }
}
