package app.brarevel.ui4

import app.brarevel.domain.model.VodVariantPreferenceMode
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.VariantModeWriter
import app.brarevel.settings.dataStore

/**
 * Persists the duplicate-variant preference mode.
 */
internal class VariantPreferenceUpdater(
    private val viewModel: MainViewModel,
    private val mode: VodVariantPreferenceMode
) {
    suspend operator fun invoke() {
        // The first commit's edit block stores the mode's storage value.
        viewModel.preferencesRepository.context.dataStore.edit(VariantModeWriter(mode, null) as suspend (MutablePreferences) -> Unit)
    }
}
