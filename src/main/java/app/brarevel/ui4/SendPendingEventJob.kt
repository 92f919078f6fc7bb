/*
 * Writes one string setting through the preferences DataStore; the job class only forwards its
 * stored language to that write.
 */
package app.brarevel.ui4

import app.brarevel.settings.StoreStringSetting
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.dataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun sendPendingEvent(viewModel: MainViewModel, eventName: String) {
    val repository = viewModel.preferencesRepository.context
    val key = StoreStringSetting(eventName, null)
    // The StoreStringSetting instance is itself the edit transform, so it must implement the
    // suspend preferences-editing function type or the cast throws. edit suspends until the change
    // has been persisted.
    repository.dataStore.edit(key as suspend (MutablePreferences) -> Unit)
}

/** As SubtitleSwitchAction launches it (written: the class is in no file): saves [language] through [sendPendingEvent]. */
class SendPendingEventJob(completion: Continuation<*>?, private val language: String, private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendPendingEvent(viewModel, language)
}
