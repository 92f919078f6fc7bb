package app.guide

import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveStringValueContinuation
import app.brarevel.settings.getDataStore2

/**
 * Persists the enum constant's name, so renamed constants no longer match stored values.
 */
private suspend fun LiveChannelsViewModel.saveChannelName(source: LayoutMetrics) {
    preferencesRepository.context.getDataStore2().edit {
        it[SaveStringValueContinuation] = source.name
    }
}
