package app.guide

import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveEnabledFlagContinuation
import app.brarevel.settings.getDataStore2

/**
 * Writes the visibility flag to the shared preferences store under SaveEnabledFlagContinuation.
 */
private suspend fun LiveChannelsViewModel.saveChannelVisibility(visible: Boolean) {
    preferencesRepository.context.getDataStore2().edit {
        it[SaveEnabledFlagContinuation] = visible
    }
}
