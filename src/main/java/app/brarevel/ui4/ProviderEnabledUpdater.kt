package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveClampedCountContinuation
import app.brarevel.settings.dataStore

/**
 * The update [ViewModelLaunchAction] launches for its variant 0. Its body is in no file: it saves the number through
 * the first commit's int edit block that nothing else runs, SaveClampedCountContinuation, the twin of
 * SaveClampedDaysContinuation that its variant 1, [ProviderIndexUpdater], saves through.
 */
class ProviderEnabledUpdater(
    val viewModel: MainViewModel,
    val value: Int
) {
    suspend operator fun invoke() {
        viewModel.preferencesRepository.context.dataStore.edit(SaveClampedCountContinuation(value, null) as suspend (MutablePreferences) -> Unit)
    }
}
