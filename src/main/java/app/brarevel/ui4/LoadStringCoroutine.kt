/*
 * Stores the given string as the default video scaling mode preference in DataStore.
 */
package app.brarevel.ui4

import androidx.datastore.preferences.core.edit

private suspend fun LoadStringCoroutine(host: MainViewModel, query: String) {
    host.preferencesRepository.context.getDataStore2.edit { it[PREFERENCE_KEY_DEFAULT_VIDEO_SCALING_MODE] = query }
}
