package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.StringOrAutoLambda
import app.brarevel.settings.dataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Applier for channel name preference updates.
 */
class ChannelNameUpdater(
    val name: String?,
    val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    /** As LanguageSwitchAction launches it: the app language [name] (blank or auto for the system's). */
    constructor(completion: Continuation<*>?, name: String?, viewModel: MainViewModel) : this(name, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * A null name is passed through unchanged to the preference update rather than skipped.
     */
    suspend operator fun invoke() {
        viewModel.preferencesRepository.context.dataStore.edit(StringOrAutoLambda(name, null) as suspend (MutablePreferences) -> Unit)
    }
}
