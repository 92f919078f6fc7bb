package app.ui.login

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class SyncFlagResetCoroutine(val viewModel: ProvidersViewModel) {
    /**
     * Waits for the first known (non-null) syncing value, then ends the initial loading
     * phase.
     */
    suspend operator fun invoke() { viewModel.syncingState.filterNotNull().first(); val loading = viewModel.loadingState;     loading.value = false
        return }

}
