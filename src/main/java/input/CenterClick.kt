package input

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type

/**
 * Runs [onClick] when the remote's centre (or Enter) key is released on this element and nothing
 * inside consumed it; the element takes focus through [focusRequester] first.
 */
fun Modifier.onCenterClick(focusRequester: FocusRequester? = null, onClick: () -> Unit): Modifier =
    onKeyEvent { event ->
        val center = event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter
        if (center && event.type == KeyEventType.KeyUp) {
            focusRequester?.requestFocus()
            onClick()
            true
        } else {
            false
        }
    }
