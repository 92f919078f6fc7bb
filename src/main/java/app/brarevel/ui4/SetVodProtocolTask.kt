/*
 * Stores the chosen VOD HTTP protocol mode in the preference DataStore by running
 * HttpProtocolModeLambda inside one edit call.
 */
package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.domain.model.VodHttpProtocolMode
import app.brarevel.settings.HttpProtocolModeLambda
import app.brarevel.settings.dataStore

/**
 * Task to set the VOD HTTP protocol mode.
 */
class SetVodProtocolTask(
    val viewModel: MainViewModel,
    val protocolMode: VodHttpProtocolMode,
) {
    /**
     * Suspends until DataStore has written the change. If the edit throws, the stored value stays
     * as it was and the exception reaches the caller.
     */
    suspend operator fun invoke() {
        viewModel.preferencesRepository.context.dataStore.edit(HttpProtocolModeLambda(protocolMode, null) as suspend (MutablePreferences) -> Unit)
    }
}
