/*
 * Resets a provider's hidden channels by running SaveKeysContinuation with an empty Long set under
 * the hidden_channels_<providerId> key that hideChannel writes, inside a single DataStore edit;
 * unlike hideChannel, it does not reload the channels.
 */
package app.brarevel.ui2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.brarevel.settings.SaveKeysContinuation
import app.brarevel.settings.dataStore

suspend fun unhideChannel(viewModel: ChannelListViewModel, providerId: Long) {
    viewModel.context.dataStore.edit { prefs -> SaveKeysContinuation(emptySet<Long>(), stringPreferencesKey("hidden_channels_${providerId}"), null).invoke(prefs, null) }
}
