package app.guide

import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveBooleanAsIntContinuation
import app.brarevel.settings.getDataStore2

/**
 * Writes the favourite flag to the shared preferences store under SaveBooleanAsIntContinuation.
 */
private suspend fun LiveChannelsViewModel.saveFavoriteChannel(favorite: Boolean) {
    preferencesRepository.context.getDataStore2().edit {
        it[SaveBooleanAsIntContinuation] = favorite
    }
}
