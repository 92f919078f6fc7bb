/*
 * Saves a picked content URI as the download storage location, with its display name looked up
 * through the content resolver where possible.
 */
package app.downloads.ui

import android.net.Uri
import android.provider.OpenableColumns

internal suspend fun DownloadsViewModel.addDownloadFromUri(uri: Uri) {
    val flags = android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or
                android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
    // A failure to keep persistent access is ignored, and the location is still saved.
    runCatching {
        application.contentResolver.takePersistableUriPermission(uri, flags)
    }
    // The title stays null when the query returns no cursor or no rows, lacks the column, or
    // throws.
    val resolvedTitle = try {
        application.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { cursor.getString(it) }
                } else null
            }
    } catch (e: Exception) {
        null
    }
    downloadManager.updateStorageLocation(uri.toString(), resolvedTitle)
}
