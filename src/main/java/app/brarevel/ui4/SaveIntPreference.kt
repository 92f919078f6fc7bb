/*
 * Writes an integer setting through one DataStore edit.
 */
package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveBufferMinutes
import app.brarevel.settings.dataStore

internal suspend fun SaveIntPreference(viewModel: MainViewModel, value: Int) {
    // SaveBufferMinutes serves as the edit's suspend transform, via a cast.
    viewModel.preferencesRepository.context.dataStore.edit(SaveBufferMinutes(value, null) as suspend (MutablePreferences) -> Unit)
}
