/*
 * After 350 ms, calls whatever lambda action currently holds every 180 ms until cancelled.
 */
package app.brarevel.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun PeriodicActionRoutine(action: MutableState<() -> Unit>) {
    delay(350L)
    while (true) {
        action.value()
        delay(180L)
    }
}
