package app.brarevel.ui2

import kotlinx.coroutines.flow.update

class ActiveSourceLoader(
    private val uiUpdate: d0.X<ChannelListUiState>,
    private val store: a0.t1_2,
    private val viewModel: ChannelListViewModel,
) {
    suspend fun load() {
        // Nothing happens when no snackbar message is pending.
        val message = uiUpdate.value.snackbarMessage ?: return
        a0.t1_2.b(store, message)
        // The message is cleared after handing it to store so it is not shown twice.
        viewModel.uiState.update { it.copy(snackbarMessage = null) }
    }
}
