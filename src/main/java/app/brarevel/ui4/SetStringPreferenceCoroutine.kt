package app.brarevel.ui4

import app.brarevel.profile.ProfileSettings
import app.brarevel.settings.StringKeyWriter
import app.brarevel.settings.dataStore
import com.google.android.gms.internal.auth.e_2

suspend fun MainViewModel.setStringPreference(preference: ProfileSettings) {
    // Only the key is written, not any other field of the preference.
    val key = preference.key
    e_2.q(preferencesRepository.context.dataStore, StringKeyWriter(key))
}
