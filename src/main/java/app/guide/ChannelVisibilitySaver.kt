package app.guide

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveEnabledFlagContinuation
import app.brarevel.settings.dataStore

/**
 * Writes the visibility flag to the shared preferences store under SaveEnabledFlagContinuation.
 */
internal suspend fun LiveChannelsViewModel.saveChannelVisibility(visible: Boolean) {
    preferencesRepository.context.dataStore.edit(SaveEnabledFlagContinuation(visible, null) as suspend (MutablePreferences) -> Unit)
}
