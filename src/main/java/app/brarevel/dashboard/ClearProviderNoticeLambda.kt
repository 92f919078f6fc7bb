package app.brarevel.dashboard

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State

/**
 * Mostra a mensagem pendente do painel e, depois de mostrada, limpa-a do
 * estado do view model.
 */
suspend fun ClearProviderNoticeLambda(
    dashboardState: State<DashboardUiState>,
    snackbarHostState: SnackbarHostState,
    holder: HomeViewModel
) {
    val userMessage = dashboardState.value.userMessage
    if (userMessage != null) {
        // showSnackbar suspends until the snackbar is dismissed, so the message is cleared only
        // after it has been shown. If the coroutine is cancelled first, the message stays and
        // shows again.
        snackbarHostState.showSnackbar(userMessage)
        val uiState = holder.dashboardMutableState
        uiState.value = uiState.value.copy(userMessage = null)
    }
}
