/*
 * Writes the channel-number input timeout, in milliseconds, into the preferences DataStore,
 * replacing any earlier value.
 */
package app.brarevel.ui4

import androidx.datastore.preferences.core.edit

private suspend fun LoadChannelCoroutine(host: MainViewModel, channelNumberInputTimeoutMs: Int) {
    host.preferencesRepository.context.getDataStore2.edit { it[PREFERENCE_KEY_CHANNEL_NUMBER_INPUT_TIMEOUT_MS] = channelNumberInputTimeoutMs }
}
