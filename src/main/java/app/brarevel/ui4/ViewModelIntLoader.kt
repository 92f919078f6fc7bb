/*
 * A suspending step that writes a page index into the preferences DataStore through
 * IntSettingLambda, reached via the view model's preferences repository context.
 */
package app.brarevel.ui4

import app.brarevel.settings.IntSettingLambda
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.dataStore
import kotlinx.coroutines.CoroutineScope

fun interface ViewModelIntLoader {
    suspend operator fun invoke(value: CoroutineScope)
}

private class IntSettingEditLambda(
    private val viewModel: MainViewModel,
    private val pageIndex: Int,
) : ViewModelIntLoader {
    override suspend operator fun invoke(value: CoroutineScope) {
        // edit applies the transform atomically and suspends until it has been written.
        this.viewModel.preferencesRepository.context.dataStore.edit(IntSettingLambda(pageIndex, null) as suspend (MutablePreferences) -> Unit)
    }
}
