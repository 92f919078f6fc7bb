package app.brarevel.ui4

import app.download.StreamOptions
import app.download.UpdateSource

/**
 * The settings' summary of the last update check (checkUpdateContinuation): the release found, whether it is newer
 * than this build, when the check started and why it failed, and the state of its download ([source], the version
 * downloading or downloaded as [streamId], [autoDownload]).
 */
data class StatusSummary(
    val id: String? = null,
    val versionCode: Int? = null,
    val downloadUrl: String? = null,
    val fileName: String? = null,
    val checksum: String? = null,
    val releaseNotes: String? = null,
    val versionName: String? = null,
    val updateAvailable: Boolean = false,
    val lastCheckStartedAt: Long? = null,
    val lastCheckError: String? = null,
    val source: UpdateSource = UpdateSource.Idle,
    val streamId: String? = null,
    val autoDownload: Boolean = false,
)

/** [summary] with the download's state [options]. */
internal fun withStreamOptions(summary: StatusSummary, options: StreamOptions): StatusSummary =
    summary.copy(source = options.status, streamId = options.versionName, autoDownload = options.autoDownload)
