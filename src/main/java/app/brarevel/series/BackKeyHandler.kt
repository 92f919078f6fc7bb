/*
 * Consumes a back-key press only while the UI state is in selection mode, clearing the shared
 * series state before calling the back callback.
 */
package app.brarevel.series

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import app.brarevel.domain.model.Series

// Closes the selection when the back key goes down while selecting.
class BackKeyHandler(private val ui: SeriesLibraryUiState, private val onBack: () -> Unit, private val backState: MutableState<Series?>, private val kind: Int) : (ComposeKeyEvent) -> Boolean {
    override fun invoke(p1: ComposeKeyEvent): Boolean {
        val event = p1.nativeKeyEvent
        if (ui.selectionMode) {
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
                backState.value = null
                onBack()
                return true
            }
        }
        // Key-up events, other keys and every key outside selection mode fall through unconsumed.
        return false
    }
}
