/*
 * Saves the channel numbering mode to the preferences DataStore in one edit call, with
 * StorageValueWriter cast to the edit transform.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.settings.StorageValueWriter
import app.brarevel.settings.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

suspend fun MainViewModel.setChannelNumbering(mode: ChannelNumberingMode) {
    preferencesRepository.context.dataStore.edit(StorageValueWriter(mode, null) as suspend (MutablePreferences) -> Unit)
}
