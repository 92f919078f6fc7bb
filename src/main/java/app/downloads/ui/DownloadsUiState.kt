package app.downloads.ui

import app.brarevel.domain.model.DownloadItem
import app.brarevel.domain.model.DownloadStorageConfig

/**
 * One snapshot for the downloads screen; a null userMessage or deleteConfirmItem means nothing is
 * pending.
 */
data class DownloadsUiState(
    val downloads: List<DownloadItem>,
    val isLoading: Boolean,
    val storageConfig: DownloadStorageConfig,
    val userMessage: String?,
    val deleteConfirmItem: DownloadItem?
) {
    /** The storage folder, as the first commit's downloads body names it. */
    val folder: DownloadStorageConfig get() = storageConfig
}
