/*
 * Requests focus and ignores any failure. It shows the keyboard if a controller exists, waits 500
 * milliseconds, then sets isEnabled to true.
 */
package app.channel.ui

import kotlinx.coroutines.delay

private suspend fun ResetAfterDelayContinuation(
    focusRequester: androidx.compose.ui.focus.FocusRequester,
    lifecycleStartJob: androidx.compose.ui.platform.SoftwareKeyboardController?,
    isEnabled: androidx.compose.runtime.MutableState<Boolean>
) {
    runCatching { focusRequester.requestFocus() }
    lifecycleStartJob?.show()
    delay(500)
    isEnabled.value = true
}
