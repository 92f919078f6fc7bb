package app.brarevel.actions

import androidx.compose.runtime.MutableState

/**
 * A click of an action row (ui3/ItemActionsContent, kinds 23 to 27), in no file: the [state] that shows the row
 * ([MutableState] of Boolean) turns false, then [action] runs.
 */
class CaptureFirst(private val action: () -> Unit, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
        action()
    }
}
