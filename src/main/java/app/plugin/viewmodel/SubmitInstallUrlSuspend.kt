/*
 * Shows the pending user message as a snackbar and clears it afterwards; with no message it
 * returns at once.
 */
package app.plugin.viewmodel

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

suspend fun submitInstallUrlSuspend(
    state: State<PluginsUiState>,
    snackbarHostState: SnackbarHostState,
    urlFlow: MutableStateFlow<PluginsUiState>,
) {
    val message = state.value.userMessage ?: return
    // Suspends until the snackbar closes.
    snackbarHostState.showSnackbar(message)
    urlFlow.update { it.copy(userMessage = null) }
}
