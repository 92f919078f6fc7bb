package app.brarevel.ui4

import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Mirrors each lock value into the UI state; collection suspends until the flow completes or the
 * caller is cancelled.
 */
internal suspend fun ParentalControlRepository.clearStateSuspend(_uiState: MutableStateFlow<PremiumUiState>) {
    collectorRouter.collect { isViewerLocked ->
        _uiState.update { it.copy(isViewerLocked = isViewerLocked) }
    }
}
