package app.playback

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.geometry.Offset

/**
 * A tap on the player, [TapHandler]'s onTap (its body is in no file): while [enabled], a tap shows or hides the
 * controls ([controlsVisible]) and marks the tap's feedback ([tapFeedback]).
 */
class TapAction(
    val viewModel: PlayerViewModel,
    val enabled: Boolean,
    val itemId: String?,
    val controlsVisible: MutableState<Boolean>,
    val tapFeedback: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (!enabled) return
        controlsVisible.value = !controlsVisible.value
        tapFeedback.value = true
    }

    /** Compose's tap detector with only [onTap] given, which Java can't call with its defaults (R8's `y.y1_2.d`). */
    object Gestures {
        @JvmStatic
        suspend fun detectTaps(scope: PointerInputScope, onTap: (Offset) -> Unit) = scope.detectTapGestures(onTap = onTap)
    }
}
