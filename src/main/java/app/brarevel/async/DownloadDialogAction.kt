package app.brarevel.async

import androidx.lifecycle.viewModelScope
import app.downloads.ui.DownloadsViewModel
import app.downloads.ui.removeDownload
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Cases 8, 9 and 10 of the first commit's R8-merged [ActionDispatcher], moved out unchanged but for the names the
 * built downloads view model gives them: the removal question dismissed (8, 10: the item asked about,
 * `deleteConfirmItem`, cleared) or confirmed (9: cleared first, then the item removed by the built `removeDownload`).
 */
class DownloadDialogAction(val receiver: Any?, val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            8 -> {
                val uiState = (this.receiver as DownloadsViewModel).state
                uiState.update { it.copy(deleteConfirmItem = null) }
                return Unit
            }
            9 -> {
                val receiver = this.receiver as DownloadsViewModel
                val uiState = receiver.state
                // The pending item is read before it is cleared; the task then gets that captured
                // item, not the new state.
                val item = uiState.value.deleteConfirmItem
                if (item != null) {
                    uiState.update { it.copy(deleteConfirmItem = null) }
                    receiver.viewModelScope.launch { receiver.removeDownload(item) }
                }
                return Unit
            }
            else -> {
                val uiState = (this.receiver as DownloadsViewModel).state
                uiState.update { it.copy(deleteConfirmItem = null) }
                return Unit
            }
        }
    }
}
