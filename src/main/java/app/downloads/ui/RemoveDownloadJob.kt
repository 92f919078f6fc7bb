/*
 * Removes a download through the manager, then sets a localized notice in userMessage until
 * clearMessage resets it.
 */
package app.downloads.ui

import app.brarevel.R
import app.brarevel.domain.model.DownloadItem
import kotlinx.coroutines.flow.update

internal suspend fun DownloadsViewModel.removeDownload(item: DownloadItem) {
    downloadManager.removeDownload(item.id)
    val msg = application.getString(R.string.downloads_item_removed)
    state.update { it.copy(userMessage = msg) }
}
