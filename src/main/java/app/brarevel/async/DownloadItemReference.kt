package app.brarevel.async

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.DownloadItem
import app.downloads.ui.DownloadsViewModel
import app.downloads.ui.cancelDownload
import kotlinx.coroutines.launch

/**
 * Cases 21 and 22 of the first commit's R8-merged [CallbackReferenceAdapter], moved out unchanged but for the names
 * the built downloads view model gives them: a download card's cancel (21, its job the built `cancelDownload`) and
 * the item asked about before its removal (22: the state's fifth field, `deleteConfirmItem`, as the compiled copy's
 * mask 15 sets it).
 */
class DownloadItemReference(private val receiver: DownloadsViewModel, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            21 -> {
                val downloads = receiver as DownloadsViewModel
                val item = p1 as DownloadItem
                downloads.viewModelScope.launch { downloads.cancelDownload(item) }
                Unit
            }
            else -> {
                val downloads = receiver as DownloadsViewModel
                val item = p1 as DownloadItem
                // Retries until compareAndSet wins, so a concurrent update is never overwritten
                // with a stale copy.
                do {
                    val uiState = downloads.state
                    val value = uiState.value
                } while (!uiState.compareAndSet(
                        value,
                        value.copy(deleteConfirmItem = item)
                    )
                )
                Unit
            }
        }
    }
}
