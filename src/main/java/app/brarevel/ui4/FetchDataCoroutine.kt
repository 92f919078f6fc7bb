/*
 * A suspending step that writes a page index into the preferences DataStore through
 * IntSettingLambda2, reached via the view model's preferences repository context.
 */
package app.brarevel.ui4

import app.brarevel.settings.IntSettingLambda2
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.dataStore
import kotlinx.coroutines.CoroutineScope

fun interface FetchDataCoroutine {
    suspend operator fun invoke(scope: CoroutineScope)
}

private class ResumeWaitTimeoutLambda(
    private val viewModel: MainViewModel,
    private val pageIndex: Int,
) : FetchDataCoroutine {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // edit applies the transform as one atomic read-modify-write and suspends until the change
        // is persisted.
        this.viewModel.preferencesRepository.context.dataStore.edit(IntSettingLambda2(pageIndex, null) as suspend (MutablePreferences) -> Unit)
    }
}
