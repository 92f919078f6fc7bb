package images

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** A channel row's focus (app/playback/LiveChannelRow, kind 1): a tick as it gains the focus, kept in [hasFocus]. */
class FocusTracker(val feedback: View, val hasFocus: MutableState<Boolean>, val kind: Int) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused && !hasFocus.value) feedback.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        hasFocus.value = state.isFocused
    }
}
