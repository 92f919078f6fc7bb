/*
 * Passes the name of a LayoutMetrics value to SaveStringValueContinuation and runs it as the
 * transform of a DataStore edit on the preferences of preferencesRepository's context.
 */
package app.guide

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.SaveStringValueContinuation
import app.brarevel.settings.dataStore
import app.guide.GuideDensity as LayoutMetrics

internal suspend fun LiveChannelsViewModel.saveChannelName(source: LayoutMetrics) {
    preferencesRepository.context.dataStore.edit(SaveStringValueContinuation(source.name, null) as suspend (MutablePreferences) -> Unit)
}
