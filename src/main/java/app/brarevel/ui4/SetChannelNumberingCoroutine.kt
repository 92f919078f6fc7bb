package app.brarevel.ui4

import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.settings.StorageValueWriter
import app.brarevel.settings.dataStore
import com.google.android.gms.internal.auth.e_2

/**
 * Stores the numbering mode via the same DataStore write path as the other settings.
 */
suspend fun MainViewModel.setChannelNumbering(mode: ChannelNumberingMode) {
    e_2.q(preferencesRepository.context.dataStore, StorageValueWriter(mode))
}
