/*
 * Activates a stored provider, makes it the live source, and then refreshes dependent data. A
 * missing provider, or a Result.Error from activation, only sets userMessage on the UI state and
 * returns, so nothing is persisted or refreshed. On success it stores the provider id in DataStore
 * and rebuilds the combined M3U source, watch-next, launcher recommendations and TV channels. It
 * then starts a sync or reports the connection.
 */
package app.brarevel.ui4

import androidx.datastore.preferences.core.edit
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Result
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun ProviderActivationCoroutine(manager: ItemRepository, providerId: Long, scope: CoroutineScope) {
    val provider: Provider? = manager.providerRepository.findProvider(providerId)
    if (provider == null) {
        manager._uiState.update {
            it.copy(
                userMessage = "Could not activate provider: provider not found"
            )
        }
        return
    }

    // Only Result.Error aborts; every other result continues.
    when (val activation = manager.providerRepository.activate(providerId)) {
        is Result.Error -> {
            manager._uiState.update {
                it.copy(userMessage = "Could not activate provider: ${activation.message}")
            }
            return
        }

        else -> Unit
    }

    // Persist the active provider id.
    manager.preferencesRepository.context.dataStore.edit { it[PreferenceKeys.ACTIVE_LIVE_SOURCE_ID] = providerId }

    manager.combinedM3uRepository.refresh(ActiveLiveSource.ProviderSource(providerId))
    manager.watchNextManager.refresh()
    manager.launcherRecommendationsManager.publish(force = true)
    manager.tvInputChannelSyncManager.trySyncChannels()

    // Refresh when the provider was never synced or its data is stale; otherwise just report the connection.
    val now = System.currentTimeMillis()
    // Uses the provider as read before activation. A lastSyncedAt of 0 or less means never synced,
    // and an age exactly equal to staleAfterMs already counts as stale.
    val isStale = provider.lastSyncedAt <= 0L || now - provider.lastSyncedAt >= ItemRepository.staleAfterMs
    if (isStale) {
        manager.refreshProvider(
            scope = scope,
            providerId = providerId,
            syncMode = SyncMode.SYNC_NOW,
            startMessage = "Refreshing ${provider.name}..."
        )
    } else {
        manager._uiState.update {
            it.copy(
                userMessage = "Connected to ${provider.name}"
            )
        }
    }
}
