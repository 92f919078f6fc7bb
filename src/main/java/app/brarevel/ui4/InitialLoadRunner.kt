package app.brarevel.ui4

import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Collects the repository's data flow into the UI state.
 */
internal class InitialLoadRunner(
    private val deps: ParentalControlRepository,
    private val uiState: MutableStateFlow<MainUiState>
) {
    suspend operator fun invoke() {
        // Each builder the manager emits is applied atomically to the current UI state.
        deps.recordingManager.collectAll { builder -> uiState.update(builder) }
    }
}
