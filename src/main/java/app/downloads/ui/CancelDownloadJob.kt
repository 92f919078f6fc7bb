/*
 * Cancels a download through the manager, then sets a localized notice in userMessage for the
 * screen to show.
 */
package app.downloads.ui

import app.brarevel.R
import app.brarevel.domain.model.DownloadItem
import kotlinx.coroutines.flow.update

internal suspend fun DownloadsViewModel.cancelDownload(item: DownloadItem) {
    downloadManager.cancelDownload(item.id)
    val msg = application.getString(R.string.downloads_item_cancelled)
    state.update { it.copy(userMessage = msg) }
}
