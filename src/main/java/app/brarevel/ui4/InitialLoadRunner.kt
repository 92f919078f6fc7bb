package app.brarevel.ui4

import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Marks the UI state as loading until the stored settings have been read once.
 */
internal class InitialLoadRunner(
    private val deps: ParentalControlRepository,
    private val uiState: MutableStateFlow<MainUiState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The first read of the settings store ends the initial load.
        uiState.update { it.copy(isLoading = true) }
        deps.landingDestination.first()
        uiState.update { it.copy(isLoading = false) }
    }
}
