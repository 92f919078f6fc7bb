package app.brarevel.ui4

import app.brarevel.settings.IntSettingLambda2
import app.brarevel.settings.getDataStore2
import com.google.android.gms.internal.auth.q
import kotlinx.coroutines.CoroutineScope

fun interface FetchDataCoroutine {
    suspend operator fun invoke(scope: CoroutineScope)
}

private class ResumeWaitTimeoutLambda(
    private val viewModel: MainViewModel,
    private val pageIndex: Int,
) : FetchDataCoroutine {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Runs the IntSettingLambda2 update for this page index with the context-bound data store;
        // the scope argument is not used.
        getDataStore2(this.viewModel.preferencesRepository.context).q(IntSettingLambda2(pageIndex, null))
    }
}
