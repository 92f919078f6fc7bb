/*
 * Stores the timeshift backend choice with a single DataStore edit on the repository context's
 * store.
 */
package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.settings.SaveTimeshiftBackend
import app.brarevel.settings.dataStore

internal suspend fun SaveTimeshiftPreference(
    viewModel: MainViewModel,
    preference: TimeshiftBackendPreference
) {
    // The SaveTimeshiftBackend object is cast to DataStore's suspend transform type.
    viewModel.preferencesRepository.context.dataStore.edit(SaveTimeshiftBackend(preference, null) as suspend (MutablePreferences) -> Unit)
}
