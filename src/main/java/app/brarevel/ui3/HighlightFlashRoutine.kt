/*
 * Holds highlighted true for two seconds; if cancelled first, it stays true.
 */
package app.brarevel.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun HighlightFlashRoutine(highlighted: MutableState<Boolean>) {
    highlighted.value = true
    delay(2000L)
    highlighted.value = false
}
