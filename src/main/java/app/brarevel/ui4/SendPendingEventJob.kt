package app.brarevel.ui4

import app.brarevel.settings.StoreStringSetting
import app.brarevel.settings.getDataStore2

/**
 * Writes the event name into a string setting key with no default value in the preferences data
 * store.
 */
suspend fun sendPendingEvent(viewModel: MainViewModel, eventName: String) {
    val repository = viewModel.preferencesRepository.context
    val key = StoreStringSetting(eventName, null)
    com.google.android.gms.internal.auth.e_2.q(getDataStore2(repository), key)
}
