/*
 * Raises a flag for three seconds when a new non-null value arrives. A null value lowers the flag
 * at once and forgets the last applied value.
 */
package app.playback

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class FlagResetCoroutine(
    private val value: String?,
    private val isActive: MutableState<Boolean>,
    private val lastApplied: MutableState<String?>
) {
    suspend fun run() {
        // Clears the flag after 3 seconds unless a different value was applied meanwhile
        if (value != null) {
            // Passing the last applied value again does nothing, so the timer does not restart.
            if (value != lastApplied.value) {
                lastApplied.value = value
                isActive.value = true
                delay(3000)
                // If a different value was applied during the delay, the newer run owns the flag
                // and lowers it itself.
                if (lastApplied.value == value) {
                    isActive.value = false
                }
            }
        } else {
            isActive.value = false
            lastApplied.value = null
        }
    }
}
