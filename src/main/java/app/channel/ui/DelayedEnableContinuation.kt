/*
 * Waits 500 milliseconds, then sets the given state to true.
 */
package app.channel.ui

import kotlinx.coroutines.delay

private suspend fun DelayedEnableContinuation(isEnabled: androidx.compose.runtime.MutableState<Boolean>) {
    delay(500)
    isEnabled.value = true
}
