/*
 * Writes through the app's preferences DataStore, with ClampedIntSaver built from targetId as the
 * edit transform, applied in one edit transaction.
 */
package app.brarevel.ui4

import app.brarevel.settings.ClampedIntSaver
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.dataStore

internal suspend fun LoadDataCoroutine(viewModel: MainViewModel, targetId: Int) {
    viewModel.preferencesRepository.context.dataStore.edit(ClampedIntSaver(targetId, null) as suspend (MutablePreferences) -> Unit)
}
