/*
 * Runs recording work in a foreground service. Each intent becomes one coroutine job on the main
 * thread, counted by beginJob and finishJob. Every command first puts the service in the
 * foreground, then starts, stops or refreshes recordings. When finishJob brings the count to zero,
 * it launches stopIdleForeground as idleStopJob, and the next command cancels that job.
 */
package app.brarevel.data.manager.recording

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.pm.ServiceInfo
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.backup.RecordingManager
import app.brarevel.recording3.refreshRecordingJob
import app.brarevel.recording3.startRecordingJob
import app.brarevel.recording3.stopIdleForeground
import app.brarevel.recording3.stopRecordingJob
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Keeps the process in the foreground while recordings start, run and stop. Each command runs as
 * one job; when the last job finishes and nothing is recording or waiting to start, the service
 * leaves the foreground and stops.
 */
class RecordingForegroundService : Service() {

    /**
     * Hilt entry point through which this service, created by the framework and not injected,
     * reaches the singleton RecordingManager.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun recordingManager(): RecordingManager
    }

    /** Capture jobs still running, and START commands whose job has not begun yet. */
    class State {
        /**
         * Raised by beginJob and lowered by finishJob, never below zero; reaching zero schedules
         * the idle stop.
         */
        @Volatile var activeRecordings: Int = 0
        @Volatile var pendingStarts: Int = 0
    }

    val state = State()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * At most one idle stop is pending; it is kept so a later command can cancel it.
     */
    private var idleStopJob: Job? = null

    /**
     * Looked up when a job first uses it, once applicationContext exists.
     */
    private val recordingManager: RecordingManager by lazy {
        EntryPoints.get(applicationContext, EntryPoint::class.java).recordingManager()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The capture downloads the stream in the background: a dataSync foreground service.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        // Called for every command, including a restart with a null intent, so the service is in
        // the foreground before any job runs; below Q the type is 0.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(), type)
        val recordingId = intent?.getStringExtra(EXTRA_RECORDING_ID)
        // A null intent or any other action, ACTION_REFRESH included, takes the refresh branch. A
        // start or stop without a recording id launches nothing and leaves the count unchanged.
        when (intent?.action) {
            ACTION_START_CAPTURE -> if (recordingId != null) {
                beginJob()
                state.pendingStarts += 1
                scope.launch {
                    state.pendingStarts -= 1
                    startRecordingJob(recordingManager, recordingId)
                }
            }
            ACTION_STOP_CAPTURE -> if (recordingId != null) {
                beginJob()
                scope.launch { stopRecordingJob(recordingManager, recordingId) }
            }
            else -> {
                beginJob()
                scope.launch { refreshRecordingJob(recordingManager) }
            }
        }
        return START_NOT_STICKY
    }

    private fun beginJob() {
        // Cancels a scheduled idle stop, so the service stays in the foreground for this job.
        idleStopJob?.cancel()
        idleStopJob = null
        state.activeRecordings += 1
    }

    /** Called by each job when it ends, whether it succeeded or not. */
    fun finishJob() {
        // Example: two starts make the count 2. The first end leaves 1; the second leaves 0 and
        // schedules stopIdleForeground. An extra call at 0 stays at 0 and schedules it again.
        state.activeRecordings = (state.activeRecordings - 1).coerceAtLeast(0)
        if (state.activeRecordings == 0) {
            idleStopJob?.cancel()
            idleStopJob = scope.launch { stopIdleForeground() }
        }
    }

    override fun onDestroy() {
        // Cancels every running job and any pending idle stop along with the service.
        scope.cancel()
        super.onDestroy()
    }

    private fun buildNotification(): android.app.Notification {
        // Notification channels exist from O; this one is created once and then reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Recordings", NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle("Recording")
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    companion object {
        const val ACTION_START_CAPTURE = "app.brarevel.data.recording.service.START_CAPTURE"
        const val ACTION_STOP_CAPTURE = "app.brarevel.data.recording.service.STOP_CAPTURE"
        const val ACTION_REFRESH = "app.brarevel.data.recording.service.REFRESH"
        const val EXTRA_RECORDING_ID = "recording_id"
        private const val CHANNEL_ID = "recordings"
        private const val NOTIFICATION_ID = 4107
    }
}
