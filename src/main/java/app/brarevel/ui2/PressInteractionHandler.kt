/*
 * Mirrors a press gesture into an interaction source. It emits a press, waits for the gesture to
 * end, and then emits a release or a cancel for the stored press.
 */
package app.brarevel.ui2

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PressGestureScope.handlePress(
    scope: CoroutineScope,
    pressState: MutableState<PressInteraction.Press?>,
    interactionSource: MutableInteractionSource,
    offset: Offset,
) {
    scope.launch {
        // A press still stored from an earlier gesture is cancelled first, so it is not left open.
        pressState.value?.let { interactionSource.emit(PressInteraction.Cancel(it)) }
        val press = PressInteraction.Press(offset)
        interactionSource.emit(press)
        pressState.value = press
    }
    // tryAwaitRelease returns true on release and false when the gesture is cancelled.
    val released = tryAwaitRelease()
    scope.launch {
        pressState.value?.let { press ->
            interactionSource.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press))
            pressState.value = null
        }
    }
}
