/*
 * Sets a boolean state to true after a 500 ms delay, unless the coroutine is cancelled first.
 */
package app.brarevel.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedFlagSetter(
    val flagState: MutableState<Boolean>
) {
    suspend fun run() {
        delay(500L)
        flagState.value = true
    }
}
