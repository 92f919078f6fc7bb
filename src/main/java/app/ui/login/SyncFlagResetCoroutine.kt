package app.ui.login

import app.brarevel.settings.FlowSelectAdapter
import kotlinx.coroutines.flow.first

class SyncFlagResetCoroutine(val viewModel: ProvidersViewModel) {
    /**
     * Waits for the first syncing value that passes the adapter, then ends the initial loading
     * phase.
     */
    suspend operator fun invoke() { FlowSelectAdapter(viewModel.syncingState, 14).first(); val loading = viewModel.loadingState;     loading.value = false
        return }

}
