/*
 * Deletes one download when executed, passing only the held entity's id to the manager's
 * removeDownload call.
 */
package app.brarevel.recording2

import app.brarevel.data.local.entity.DownloadEntity
import manager.DownloadManager as DownloadManager2

/** Removes the given download through [DownloadManager2]. */
class RemoveDownloadAction(
	private val downloadStore: DownloadManager2,
	private val download: DownloadEntity,
) {
	suspend fun execute() {
		downloadStore.removeDownload(download.id)
	}
}
