/*
 * Saves a cache duration in milliseconds to the preferences DataStore, using
 * SaveLongValueContinuation cast to an edit transform.
 */
package app.brarevel.ui4

import app.brarevel.settings.SaveLongValueContinuation
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

suspend fun MainViewModel.setCacheDuration(durationMs: Long) {
    preferencesRepository.context.dataStore.edit(SaveLongValueContinuation(durationMs, null) as suspend (MutablePreferences) -> Unit)
}
