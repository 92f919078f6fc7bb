package app.guide

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.chip.ChipDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs only when the keyboard is enabled and at least one item is visible. Focus is requested
 * first, and the keyboard is shown and the view scrolled only after short delays.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal class KeyboardDismissEffect(
    private val keyboardEnabled: Boolean,
    private val focusRequester: FocusRequester,
    private val anchorView: View,
    private val visibleCount: MutableState<Int>,
    private val hideAction: SoftwareKeyboardController,
    private val inputMethodManager: InputMethodManager,
    private val scope: CoroutineScope,
    private val delayedTask: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (!keyboardEnabled) return
        if (visibleCount.value <= 0) return
        focusRequester.requestFocus()
        // Waits 80 ms after focusing so that the focus change settles before the show runnable is
        // queued on the view.
        delay(80)
        anchorView.post(
            ReportPayload(
                anchorView,
                hideAction,
                inputMethodManager,
                1,
            ),
        )
        // Scrolls into view 120 ms later, after the keyboard show has been posted.
        ChipDefaults.bringIntoViewDelayed(scope, delayedTask, 120L)
        return
    }
}
