package app.brarevel.ui4

import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.settings.ChannelGroupingModeWriter
import app.brarevel.settings.dataStore
import com.google.android.gms.internal.auth.e_2

/**
 * The mode object is handed to the writer, which decides how it is stored.
 */
suspend fun MainViewModel.setChannelGrouping(mode: LiveChannelGroupingMode) {
    e_2.q(preferencesRepository.context.dataStore, ChannelGroupingModeWriter(mode))
}
