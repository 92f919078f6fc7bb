/*
 * Holds the downloads screen state in one MutableStateFlow, exposed read-only as uiState, and
 * feeds it from the download manager for the ViewModel's lifetime. Two coroutines started in init
 * collect the manager's flows. Card and dialog actions either launch manager calls or pass work to
 * helper objects. Extension jobs in this package, such as cancel and remove, write userMessage
 * back into the same state, and the UI calls clearMessage once that text has been shown.
 */
package app.downloads.ui

import app.brarevel.async.DownloadDialogAction
import app.brarevel.async.DownloadItemReference
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.DownloadItem
import app.brarevel.domain.model.DownloadStatus
import app.brarevel.domain.model.DownloadStorageConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import manager.DownloadManager as DownloadManagerHolder
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadsViewModel @Inject constructor(
    val downloadManager: DownloadManagerHolder,
    val application: Context
) : ViewModel() {
    /**
     * The initial value shows loading, no downloads, the default storage config, no message and no
     * pending delete.
     */
    val state = MutableStateFlow(DownloadsUiState(downloads = emptyList(), isLoading = true, storageConfig = DownloadStorageConfig(), userMessage = null, deleteConfirmItem = null))
    val uiState: StateFlow<DownloadsUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            downloadManager.observeDownloads().collect(ViewModelLambda(this@DownloadsViewModel, 0))
        }
        viewModelScope.launch {
            // After both flows have emitted once, combine emits the latest storage config whenever
            // either one emits, so the config is delivered again on every downloads change.
            combine(
                downloadManager.settings.storageConfig,
                downloadManager.observeDownloads()
            ) { cfg, _ -> cfg }
                .collect(ViewModelLambda(this@DownloadsViewModel, 1))
        }
    }

    /** The card's pause/resume action: a running or queued download pauses, a paused or failed one goes on. */
    fun resumeDownload(item: DownloadItem) {
        viewModelScope.launch {
            // The choice uses the item snapshot passed in. Any other status, such as paused or
            // failed, goes to resumeDownload.
            if (item.status == DownloadStatus.DOWNLOADING || item.status == DownloadStatus.PENDING) {
                downloadManager.pauseDownload(item.id)
            } else {
                downloadManager.resumeDownload(item.id)
            }
        }
    }

    /** Asks before [item] is removed; the dialog reads it from the state. */
    fun showDeleteConfirm(item: DownloadItem) {
        DownloadItemReference(this, 22).invoke(item)
    }

    /** The card's cancel action. */
    fun cancel(item: DownloadItem) {
        DownloadItemReference(this, 21).invoke(item)
    }

    /** The dialog's confirmation: the item asked about is cleared first, then removed. */
    fun confirmDelete() {
        DownloadDialogAction(this, 9).invoke()
    }

    /** The message was shown. */
    fun clearMessage() {
        state.update { it.copy(userMessage = null) }
    }

    fun dismissDeleteConfirm() {
        DownloadDialogAction(this, 10).invoke()
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }
}
