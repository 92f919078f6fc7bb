package app.brarevel.data.sync

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.brarevel.sync2.DbMaintenance
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The daily data maintenance (StreamVaultApp's "DataMaintenanceWorker", run while the device is
 * idle): expired guide rows, reminders and orphans are pruned and the database is compacted when
 * enough of it is free ([DbMaintenance]).
 */
class SyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun dbMaintenance(): DbMaintenance
    }

    override suspend fun doWork(): Result {
        val maintenance = EntryPoints.get(applicationContext, EntryPoint::class.java).dbMaintenance()
        return try {
            val report = maintenance.runMaintenance(System.currentTimeMillis())
            Log.i(TAG, "Maintenance done: $report")
            Result.success()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(TAG, "Maintenance failed", e)
            // The next daily period runs it again; a failed run is not retried at once.
            Result.failure()
        }
    }

    private companion object {
        const val TAG = "SyncWorker"
    }
}
