/*
 * Clears a visible flag one second after it was shown, and does nothing if the flag is already
 * false.
 */
package app.brarevel.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideAfterDelay(visibleState: MutableState<Boolean>) {
    if (visibleState.value) {
        delay(1_000)
        visibleState.value = false
    }
}
