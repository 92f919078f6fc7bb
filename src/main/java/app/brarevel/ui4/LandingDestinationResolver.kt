/*
 * Stores a new list of top-level destinations and, if the current landing destination has to
 * change to fit that list, saves the replacement and posts a message naming it. The list is
 * normalized, and the landing destination is resolved against the current uiState value. The
 * normalized list is written to the DataStore before the comparison. Only a result that differs
 * from the current destination triggers saveLandingDestination and the message.
 */
package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.settings.StoreTopDestinationsSetting as TopDestinationsUpdate
import app.brarevel.settings.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LandingDestinationResolver(
    @JvmField val destinations: List<AppTopLevelDestination>,
    @JvmField val host: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = host
        val preferences = viewModel.preferencesRepository
        val uiState = viewModel._uiState
        val companion = AppTopLevelDestination.Companion
        val normalized = companion.normalizeForStorage(destinations)
        val current = uiState.value.landingDestination
        val resolved = companion.resolveLandingDestination(current, normalized)
        val previous = current
        val storageList = companion.normalizeForStorage(normalized)
        // The list is written even when the landing destination stays the same, and the edit
        // completes before the comparison below.
        preferences.context.dataStore.edit(TopDestinationsUpdate(preferences, storageList, null) as suspend (MutablePreferences) -> Unit)
        if (resolved == previous) {
            return
        }
        preferences.saveLandingDestination(resolved)
        // Because this when is used as a value, it must cover every AppLandingDestination
        // constant, so a new constant will not compile until it gets a string resource id here.
        val labelRes = when (resolved) {
            AppLandingDestination.HOME -> 2131755865
            AppLandingDestination.LIVE_TV -> 2131755866
            AppLandingDestination.FIRST_FAVORITE_LIVE -> 2131756701
            AppLandingDestination.LAST_WATCHED_LIVE -> 2131756702
            AppLandingDestination.MOVIES -> 2131755867
            AppLandingDestination.SERIES -> 2131755869
            AppLandingDestination.GUIDE -> 2131755864
            AppLandingDestination.DOWNLOADS -> 2131755863
            AppLandingDestination.PLUGINS -> 2131755868
            AppLandingDestination.SETTINGS -> 2131755870
        }
        val context = viewModel.application
        val destinationName = context.getString(labelRes)
        // The update retries on a concurrent change, so the message is never lost to a race.
        uiState.update { state -> state.copy(userMessage = context.getString(2131756770, destinationName)) }
    }
}
