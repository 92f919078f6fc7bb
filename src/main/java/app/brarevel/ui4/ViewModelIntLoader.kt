package app.brarevel.ui4

import app.brarevel.settings.IntSettingLambda
import app.brarevel.settings.getDataStore2
import com.google.android.gms.internal.auth.q
import kotlinx.coroutines.CoroutineScope

fun interface ViewModelIntLoader {
    suspend operator fun invoke(value: CoroutineScope)
}

private class IntSettingEditLambda(
    private val viewModel: MainViewModel,
    private val pageIndex: Int,
) : ViewModelIntLoader {
    override suspend operator fun invoke(value: CoroutineScope) {
        // Runs the IntSettingLambda update for this page index with the context-bound data store;
        // the page index is passed through unchanged.
        getDataStore2(this.viewModel.preferencesRepository.context).q(IntSettingLambda(pageIndex, null))
    }
}
