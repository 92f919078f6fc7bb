/*
 * Saves a profile option's name string to the preferences DataStore in one edit call, with
 * StringValueWriter2 cast to the edit transform.
 */
package app.brarevel.ui4

import app.brarevel.profile.ProfileOption
import app.brarevel.settings.StringValueWriter2
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

suspend fun MainViewModel.setEnumPreference(option: ProfileOption) {
    val name = option.name
    preferencesRepository.context.dataStore.edit(StringValueWriter2(name, null) as suspend (MutablePreferences) -> Unit)
}
