package app.brarevel.ui4

import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Collector for preferences flow.
 * Forwards every preferences update into the given state flow.
 */
class PreferencesCollector(
    val preferences: ParentalControlRepository,
    val source: MutableStateFlow<HomeDestinationsNavArgs>
) {
    /**
     * Never returns on its own: collection lasts until the calling coroutine is cancelled, so
     * launch it in a scope that owns this lifetime.
     */
    suspend operator fun invoke() {
        preferences.preferencesFlow.collect(UpdateLambda(source, 4))
    }
}
