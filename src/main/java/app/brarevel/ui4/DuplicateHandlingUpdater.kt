package app.brarevel.ui4

import app.brarevel.domain.model.VodDuplicateHandlingMode
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.PreferenceKeys as SettingsStoreKt
import app.brarevel.settings.dataStore

/**
 * Persists the duplicate handling mode.
 */
internal class DuplicateHandlingUpdater(
    private val viewModel: MainViewModel,
    private val mode: VodDuplicateHandlingMode
) {
    suspend operator fun invoke() {
        // Stores the enum name, so renaming a VodDuplicateHandlingMode constant orphans values
        // already saved.
        viewModel.preferencesRepository.context.dataStore.edit { s ->
            s[SettingsStoreKt.VOD_DUPLICATES] = mode.name
        }
    }
}
