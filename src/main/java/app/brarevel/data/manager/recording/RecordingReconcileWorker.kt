package app.brarevel.data.manager.recording

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.backup.RecordingManager
import app.brarevel.recording2.ReconcileRecordingsOnStart
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The periodic and on-launch repair sweep of recordings (scheduled by StreamVaultApp): hands the
 * work to the recording manager's reconcile.
 */
class RecordingReconcileWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun recordingManager(): RecordingManager
    }

    override suspend fun doWork(): Result {
        val manager = EntryPoints.get(applicationContext, EntryPoint::class.java).recordingManager()
        // A failed sweep is not retried at once: the periodic request runs it again later.
        ReconcileRecordingsOnStart(manager)()
        return Result.success()
    }
}
