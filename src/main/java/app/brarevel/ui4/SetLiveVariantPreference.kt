/*
 * Saves the chosen live variant mode by passing a LiveVariantPreferenceSaver as the edit block to
 * the preferences DataStore, reached through the repository's context. DataStore's edit applies
 * the block to a mutable copy and suspends until the change is written.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.settings.LiveVariantPreferenceSaver
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class SetLiveVariantPreference(
    private val viewModel: MainViewModel,
    private val mode: LiveVariantPreferenceMode,
) {
    public suspend fun invoke() {
        viewModel.preferencesRepository.context.dataStore.edit(
            LiveVariantPreferenceSaver(mode, null) as suspend (MutablePreferences) -> Unit,
        )
    }
}
