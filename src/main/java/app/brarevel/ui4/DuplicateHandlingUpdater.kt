package app.brarevel.ui4

import app.brarevel.domain.model.VodDuplicateHandlingMode
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveDuplicateModeContinuation
import app.brarevel.settings.dataStore

/**
 * Persists the duplicate handling mode.
 */
internal class DuplicateHandlingUpdater(
    private val viewModel: MainViewModel,
    private val mode: VodDuplicateHandlingMode
) {
    suspend operator fun invoke() {
        // The first commit's edit block stores the mode's storage value.
        viewModel.preferencesRepository.context.dataStore.edit(SaveDuplicateModeContinuation(mode, null) as suspend (MutablePreferences) -> Unit)
    }
}
