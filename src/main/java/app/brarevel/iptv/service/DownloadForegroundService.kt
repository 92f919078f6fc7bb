/*
 * Runs downloads inside a data-sync foreground service. Every start command first promotes the
 * service with a low-importance ongoing notification. A START with a positive id then launches
 * DownloadManager.runDownload on a main-thread scope and raises a counter. The counter changes
 * only on the main thread, so it needs no lock. The last download to end stops the service, a
 * command that starts nothing stops it by id when none is running, and onDestroy cancels the scope
 * along with any download still running.
 */
package app.brarevel.iptv.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import manager.DownloadManager

/**
 * Keeps the process in the foreground while downloads are written. Each START command runs one
 * download through [DownloadManager.runDownload]; when the last one ends the service stops.
 */
class DownloadForegroundService : Service() {

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun downloadManager(): DownloadManager
    }

    /**
     * Main.immediate keeps the counter's updates on the main thread, where onStartCommand also
     * runs; SupervisorJob keeps one failed download from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var activeDownloads = 0

    /**
     * Resolved through the Hilt entry point on first use, after the application context exists.
     */
    private val downloadManager: DownloadManager by lazy {
        EntryPoints.get(applicationContext, EntryPoint::class.java).downloadManager()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        // Promoted on every command before anything else, since a service started as a foreground
        // service has to call startForeground promptly; the type is 0 below Android Q.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(), type)
        // -1 stands for a missing intent or extra, and only ids above zero start work.
        val downloadId = intent?.getLongExtra(EXTRA_DOWNLOAD_ID, -1L) ?: -1L
        if (intent?.action == ACTION_START && downloadId > 0L) {
            activeDownloads += 1
            scope.launch {
                try {
                    downloadManager.runDownload(downloadId)
                } finally {
                    activeDownloads -= 1
                    // In finally, so a failed download still counts down; with two running, the
                    // first to end leaves 1, and the second leaves 0 and stops the service.
                    if (activeDownloads == 0) stopSelf()
                }
            }
        } else if (activeDownloads == 0) {
            // stopSelf(startId) stops the service only if no later command has arrived since this
            // one.
            stopSelf(startId)
        }
        // Not sticky: if the system kills the service, it is not restarted with a null intent.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun buildNotification(): android.app.Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            // The channel is created only when it does not exist yet, so repeated commands reuse
            // it.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("Downloading")
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    companion object {
        const val ACTION_START = "app.brarevel.iptv.service.download.START"
        const val EXTRA_DOWNLOAD_ID = "download_id"
        private const val CHANNEL_ID = "downloads"
        private const val NOTIFICATION_ID = 4108
    }
}
