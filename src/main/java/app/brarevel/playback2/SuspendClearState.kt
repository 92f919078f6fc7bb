/*
 * Ends a stored press: when one is held, it emits Release if replaceValue is true or Cancel
 * otherwise, then clears the holder.
 */
package app.brarevel.playback2

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private suspend fun SuspendClearState(
    stateHolder: MutableState<PressInteraction.Press?>,
    replaceValue: Boolean,
    emitter: MutableInteractionSource?
) {
    val previous = stateHolder.value
    if (previous != null) {
        val event: Interaction = if (replaceValue) {
            PressInteraction.Release(previous)
        } else {
            PressInteraction.Cancel(previous)
        }
        // The holder is cleared even when emitter is null, so later calls see no press.
        emitter?.emit(event)
        stateHolder.value = null
    }
}
