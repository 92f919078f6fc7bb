package app.brarevel.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Flips the boolean in [blinkState] every 700 ms until cancelled. */
class BlinkToggleJob(@JvmField val blinkState: MutableState<Boolean>) {
    suspend fun run() {
        // The first toggle happens only after one full 700 ms delay; the loop goes on until the
        // caller's scope is cancelled.
        while (true) {
            delay(700L)
            val blinkState = this.blinkState
            blinkState.value = !blinkState.value
        }
    }
}
