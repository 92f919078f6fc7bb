/*
 * Starts a system DownloadManager download of an update APK, exposes its progress as a StateFlow
 * and polls the download while it runs. download() enqueues the request, stores the id and version
 * in the settings and sets the state to Downloading. The collector started in init passes every
 * state to handleStatus, which starts one polling loop that calls runInBackground every 1500 ms
 * and stops it for any other state. The state flow and downloadJob are shared between the
 * collector and the polling loop.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import app.media.route.ReceiverCallback
import app.platform.PlatformCompat
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Thin download-manager wrapper: tracks the state of an APK download and polls
 * its progress while it is running.
 */
class UpdateService(
    val context: Context,
    val settings: ParentalControlRepository,
) : CoroutineScope {
    val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * SupervisorJob keeps a failing polling child from cancelling the scope and with it the state
     * collector.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // A download the settings' update check starts runs here (checkUpdateContinuation's downloader).
    override val coroutineContext get() = scope.coroutineContext

    val state = MutableStateFlow(StreamOptions())
    val uiState: StateFlow<StreamOptions> = state.asStateFlow()

    /**
     * Holds the single polling loop; handleStatus replaces it and clears it, and the collector is
     * the only caller shown.
     */
    private var downloadJob: Job? = null

    init {
        val completionReceiver = ReceiverCallback(1, this)
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From API 33 registration goes through PlatformCompat; older versions use the plain
        // registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PlatformCompat.registerCallbackReceiver(context, completionReceiver, filter)
        } else {
            context.registerReceiver(completionReceiver, filter)
        }
        scope.launch {
            // StateFlow collection never completes, so this coroutine lives as long as the scope.
            state.collect { state ->
                handleStatus(state)
            }
        }
    }

    fun versionFile(version: String): File {
        // Each disallowed character becomes one underscore, e.g. "1.2 beta/rc" gives "1.2_beta_rc"
        // and the file StreamVault-1.2_beta_rc.apk.
        val safeVersion = Pattern.compile("[^A-Za-z0-9._-]").matcher(version).replaceAll("_")
        // getExternalFilesDir returns null when shared storage is unavailable, so the APK then
        // goes under the cache directory.
        val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: File(context.cacheDir, "downloads")
        return File(downloadsDir, "StreamVault-$safeVersion.apk")
    }

    fun handleStatus(status: StreamOptions) {
        if (status.status == UpdateSource.Downloading && status.downloadId != null) {
            // Repeated Downloading emissions must not start a second loop while one is running.
            if (downloadJob?.isActive == true) return
            // Poll the download state until it leaves the Downloading status.
            downloadJob = scope.launch {
                while (isActive) {
                    // Waits before the first read, so the first poll comes 1500 ms after the
                    // download starts.
                    delay(1500)
                    val current = runInBackground()
                    if (current.status != UpdateSource.Downloading) break
                }
            }
        } else {
            // Any other status, or Downloading without an id, stops polling.
            downloadJob?.cancel()
            downloadJob = null
        }
    }

    suspend fun runInBackground(): StreamOptions {
        return withContext(Dispatchers.IO) {
            // Reads the download's state from the system DownloadManager and publishes it.
            DownloadStatusCoroutine(this@UpdateService).invoke()
        }
    }

    /**
     * Starts the system download of the update's APK into [versionFile] and records it in the
     * settings, so the completion receiver and the polling find it again.
     */
    suspend fun download(update: UpdateDetails): Result<StreamOptions> = withContext(Dispatchers.IO) {
        try {
            val file = versionFile(update.id)
            file.parentFile?.mkdirs()
            // Removes a leftover APK of the same version before the new request is enqueued.
            file.delete()
            val request = DownloadManager.Request(Uri.parse(update.downloadUrl))
                .setTitle(update.fileName ?: file.name)
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationUri(Uri.fromFile(file))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            val id = downloadManager.enqueue(request)
            settings.setDownloadId(id)
            settings.setDownloadVersion(update.id)
            // Clears the downloaded marker, so an earlier completed version no longer counts once
            // a new download starts.
            settings.setDownloadedVersion(null)
            val result = StreamOptions(UpdateSource.Downloading, update.id, id)
            // Publishing Downloading with the id makes the collector start the polling loop.
            state.value = result
            Result.Success(result)
        } catch (e: Exception) {
            // The failed state carries no download id, so handleStatus cancels any running poll;
            // DownloadManager.Request rejects URLs that are not http or https.
            state.value = StreamOptions(UpdateSource.Failed, update.id)
            Result.Error(e.message ?: "The update download could not start.", e)
        }
    }
}
