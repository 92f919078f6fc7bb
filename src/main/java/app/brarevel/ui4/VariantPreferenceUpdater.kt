package app.brarevel.ui4

import app.brarevel.domain.model.VodVariantPreferenceMode
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.PreferenceKeys as SettingsStoreKt
import app.brarevel.settings.dataStore

/**
 * Persists the duplicate-variant preference mode.
 */
internal class VariantPreferenceUpdater(
    private val viewModel: MainViewModel,
    private val mode: VodVariantPreferenceMode
) {
    suspend operator fun invoke() {
        // Stores the enum name, so renaming a VodVariantPreferenceMode constant makes values
        // already saved stale.
        viewModel.preferencesRepository.context.dataStore.edit { s ->
            s[SettingsStoreKt.VOD_VARIANT] = mode.name
        }
    }
}
