/*
 * Key handler that, while the library is in selection mode, consumes the Back key's down event,
 * clears the selected item and then calls onBack; every other event, including the Back key's up
 * event, returns false and is left unconsumed.
 */
package app.brarevel.home

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

internal class BackKeyHandler(
    private val kind: Int,
    private val uiState: LibraryUiState,
    private val onBack: () -> Unit,
    private val selectedItem: MutableState<Any?>,
) : Function1<ComposeKeyEvent, Boolean> {
    override fun invoke(it: ComposeKeyEvent): Boolean {
        val event = it.nativeKeyEvent
        if (uiState.selectionMode && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            selectedItem.value = null; onBack(); return true
        }
        return false
    }
}
