/*
 * Writes a provider index into the app's preference DataStore by running
 * SaveClampedDaysContinuation inside one DataStore edit transaction.
 */
package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveClampedDaysContinuation
import app.brarevel.settings.dataStore

/**
 * Applier for provider index preference updates.
 */
class ProviderIndexUpdater(
    val viewModel: MainViewModel,
    val index: Int
) {
    /**
     * Suspends until the edit is written, and any failure from the edit reaches the caller.
     */
    suspend operator fun invoke() {
        viewModel.preferencesRepository.context.dataStore.edit(SaveClampedDaysContinuation(index, null) as suspend (MutablePreferences) -> Unit)
    }
}
