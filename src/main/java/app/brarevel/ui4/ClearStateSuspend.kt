package app.brarevel.ui4

import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Clears the categories unlocked in this session whenever protected content is locked again; collection suspends until the flow completes or the
 * caller is cancelled.
 */
internal suspend fun ParentalControlRepository.clearStateSuspend(_uiState: MutableStateFlow<MainUiState>) {
    protectedContentUnlocked.collect { unlocked ->
        if (!unlocked) _uiState.update { it.copy(unlockedCategories = emptyMap()) }
    }
}
