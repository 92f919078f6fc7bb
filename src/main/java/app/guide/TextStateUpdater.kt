/*
 * Copies the given text into the state only when it differs, so an equal value causes no state
 * write.
 */
package app.guide

import androidx.compose.runtime.MutableState

suspend fun TextStateUpdater(it: String, textState: MutableState<String>) {
    val value = textState.value
    if (it != value) {
        textState.value = it
    }
}
