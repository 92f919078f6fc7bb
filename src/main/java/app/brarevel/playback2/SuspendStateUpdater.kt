package app.brarevel.playback2

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private suspend fun SuspendStateUpdater(
    stateHolder: MutableState<PressInteraction.Press?>,
    initialValue: Long,
    emitter: MutableInteractionSource?
) {
    // An existing value is reported as ended and cleared before the new one is emitted and stored.
    val previous = stateHolder.value
    if (previous != null) {
        emitter?.emit(PressInteraction.Cancel(previous))
        stateHolder.value = null
    }
    // initialValue is the press position packed as an Offset (x in the high 32 bits, y in the low).
    val next = PressInteraction.Press(Offset(Float.fromBits((initialValue ushr 32).toInt()), Float.fromBits(initialValue.toInt())))
    emitter?.emit(next)
    stateHolder.value = next
}
