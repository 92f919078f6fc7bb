package app.brarevel.ui4

import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Collector for preferences flow.
 * Forwards every update of the automatic update check setting into the given state flow.
 */
class PreferencesCollector(
    val preferences: ParentalControlRepository,
    val source: MutableStateFlow<MainUiState>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Never returns on its own: collection lasts until the calling coroutine is cancelled, so
     * launch it in a scope that owns this lifetime.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        preferences.autoUpdateCheckEnabled.collect { enabled -> source.update { it.copy(autoCheckUpdates = enabled) } }
    }
}
