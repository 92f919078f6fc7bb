/*
 * Saves the live channel grouping mode to the preferences DataStore in one edit call, with
 * ChannelGroupingModeWriter cast to the edit transform.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.settings.ChannelGroupingModeWriter
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

suspend fun MainViewModel.setChannelGrouping(mode: LiveChannelGroupingMode) {
    preferencesRepository.context.dataStore.edit(ChannelGroupingModeWriter(mode, null) as suspend (MutablePreferences) -> Unit)
}
