package app.brarevel.sync4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears [valueState] after a short delay, unless it has changed in the meantime.
 */
suspend fun clearAfterDelay(enabled: Boolean, text: String, valueState: MutableState<Int?>) {
    // A null value means there is nothing to clear.
    val value = valueState.value ?: return
    val lastValue = value
    // Nothing is cleared when disabled or when the value is at or past text.length. For example,
    // text "abc" with value 3 stays.
    if (!enabled || lastValue >= text.length) return
    delay(1500L)
    val current = valueState.value
    // The value is cleared only if it is unchanged after 1.5 s, so a newer value survives.
    if (current != null && current == lastValue) {
        valueState.value = null
    }
}
