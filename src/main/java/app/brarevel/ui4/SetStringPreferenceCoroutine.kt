/*
 * Saves a profile setting's key string to the preferences DataStore in one edit call, with
 * StringKeyWriter cast to the edit transform.
 */
package app.brarevel.ui4

import app.brarevel.profile.ProfileSettings
import app.brarevel.settings.StringKeyWriter
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

suspend fun MainViewModel.setStringPreference(preference: ProfileSettings) {
    val key = preference.key
    preferencesRepository.context.dataStore.edit(StringKeyWriter(key, null) as suspend (MutablePreferences) -> Unit)
}
