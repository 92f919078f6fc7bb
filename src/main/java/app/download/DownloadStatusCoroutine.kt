/*
 * Reconciles the stored update-download settings with the system DownloadManager and publishes the
 * resulting StreamOptions to service.state. Each call reads the download id, the pending version
 * and the downloaded version once from their flows. If an id is stored, it queries the manager;
 * otherwise it checks the local file. Finished or vanished downloads clear the stored id, so later
 * calls take the local-file path. The result also goes to service.handleStatus only when the
 * manager still reports the download.
 */
package app.download

import android.app.DownloadManager
import android.os.Build
import java.io.File
import kotlinx.coroutines.flow.first

class DownloadStatusCoroutine(private val service: UpdateService) {
	suspend operator fun invoke(): StreamOptions {
		val downloadId = service.settings.downloadId.first()
		val version = service.settings.downloadVersion.first()
		val localPath = service.settings.downloadedVersion.first()
		val localFile = localPath?.let { service.versionFile(it) }

		if (downloadId != null) {
			// With no recorded pending version, the downloaded version is used instead; for
			// example, a null version and a localPath of "1.2" give "1.2".
			val safeVersion = version ?: localPath
			val query = DownloadManager.Query().setFilterById(downloadId)
			return service.downloadManager.query(query).use { cursor ->
				if (!cursor.moveToFirst()) {
					// The download is no longer known to the DownloadManager
					service.settings.setDownloadId(null)
					return@use handleMissing(localPath, localFile)
				}

				val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
				val result = when (status) {
					DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_RUNNING ->
						StreamOptions(UpdateSource.Downloading, safeVersion, downloadId)
					DownloadManager.STATUS_SUCCESSFUL -> {
						service.settings.setDownloadId(null)
						service.settings.setDownloadVersion(null)
						val downloadedFile = safeVersion?.let { service.versionFile(it) }
						if (safeVersion != null && downloadedFile?.exists() == true) {
							service.settings.setDownloadedVersion(safeVersion)
							// The last argument is true only on API 26 and above when the app may
							// not request package installs.
							StreamOptions(
								UpdateSource.Downloaded,
								safeVersion,
								null,
								Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
									!service.context.packageManager.canRequestPackageInstalls(),
							)
						} else {
							service.settings.setDownloadedVersion(null)
							StreamOptions(UpdateSource.Failed, safeVersion)
						}
					}
					else -> {
						service.settings.setDownloadId(null)
						service.settings.setDownloadVersion(null)
						// The downloaded version is cleared only when the failed download had the
						// same version, so a different completed file stays recorded.
						if (safeVersion == localPath) {
							service.settings.setDownloadedVersion(null)
						}
						StreamOptions(UpdateSource.Failed, safeVersion)
					}
				}
				service.state.value = result
				service.handleStatus(result)
				result
			}
		}

		// With no active download, any stored pending version is stale.
		service.settings.setDownloadVersion(null)

		if (localPath != null && localFile?.exists() == true) {
			val result = StreamOptions(
				UpdateSource.Downloaded,
				localPath,
				null,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
					!service.context.packageManager.canRequestPackageInstalls(),
			)
			service.state.value = result
			return result
		}

		// A recorded version whose file no longer exists is forgotten.
		if (localPath != null) {
			service.settings.setDownloadedVersion(null)
		}

		val result = StreamOptions()
		service.state.value = result
		return result
	}

	/**
	 * Handles an id the manager no longer reports, returning the local file if it exists and
	 * Failed otherwise.
	 */
	private suspend fun handleMissing(localPath: String?, localFile: File?): StreamOptions {
		service.settings.setDownloadVersion(null)
		val result = if (localPath != null && localFile?.exists() == true) {
			StreamOptions(
				UpdateSource.Downloaded,
				localPath,
				null,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
					!service.context.packageManager.canRequestPackageInstalls(),
			)
		} else {
			service.settings.setDownloadedVersion(null)
			StreamOptions(UpdateSource.Failed)
		}
		service.state.value = result
		return result
	}
}
