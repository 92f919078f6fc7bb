package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.StringOrAutoLambda
import app.brarevel.settings.dataStore

/**
 * Applier for channel name preference updates.
 */
class ChannelNameUpdater(
    val name: String?,
    val viewModel: MainViewModel
) {
    /**
     * A null name is passed through unchanged to the preference update rather than skipped.
     */
    suspend operator fun invoke() {
        viewModel.preferencesRepository.context.dataStore.edit(StringOrAutoLambda(name, null) as suspend (MutablePreferences) -> Unit)
    }
}
