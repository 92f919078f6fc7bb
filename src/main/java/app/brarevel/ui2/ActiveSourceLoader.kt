/*
 * Shows the state's pending message in a snackbar and, once showSnackbar returns, clears it in the
 * view model's state; a null message does nothing.
 */
package app.brarevel.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

class ActiveSourceLoader(
    private val uiUpdate: MutableState<ChannelListUiState>,
    private val store: SnackbarHostState,
    private val viewModel: ChannelListViewModel,
) {
    suspend fun load() {
        val message = uiUpdate.value.message ?: return
        store.showSnackbar(message)
        viewModel.uiState.update { it.copy(message = null) }
    }
}
