/*
 * After a SUCCESS state with an input id, waits 350 ms, then passes that id to the callback.
 */
package app.text

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun State<TvInputSetupUiState>.delayedStatusInvoker(
    s: (String) -> Unit,
) {
    val inputId = value.inputId
    if (value.status == SetupStatus.SUCCESS && inputId != null) {
        delay(350)
        s(inputId)
    }
}
