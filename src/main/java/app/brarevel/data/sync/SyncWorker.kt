package app.brarevel.data.sync

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.brarevel.settings.CachePrefsWriter
import app.brarevel.settings.DatabaseMaintenanceSnapshot
import app.brarevel.settings.dataStore
import app.brarevel.sync2.DbMaintenance
import app.brarevel.sync2.MaintenanceReport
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
            val now = System.currentTimeMillis()
            val report = maintenance.runMaintenance(now)
            // The run is kept in the settings by the first commit's CachePrefsWriter (PreferenceTransform 4 reads it back).
            @Suppress("UNCHECKED_CAST")
            applicationContext.dataStore.edit(CachePrefsWriter(snapshot(report, now), null) as suspend (MutablePreferences) -> Unit)
            Log.i(TAG, "Maintenance done: $report")
            Result.success()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(TAG, "Maintenance failed", e)
            // The next daily period runs it again; a failed run is not retried at once.
            Result.failure()
        }
    }

    /** The record of one run: what it deleted, whether it compacted, the file sizes after it and the tables' rows. */
    private fun snapshot(report: MaintenanceReport, ranAt: Long): DatabaseMaintenanceSnapshot {
        val stats = report.statsAfterVacuum
        val rows = report.tableStats
        return DatabaseMaintenanceSnapshot(
            ranAt, report.deletedPrograms, report.deletedExternalProgrammes, report.deletedOrphanEpisodes, report.deletedStaleFavorites,
            report.vacuumRan, stats.mainDbBytes, stats.walBytes, stats.freelistCount * stats.pageSizeBytes,
            rows.channels, rows.movies, rows.series, rows.episodes, rows.programs, rows.epgProgrammes, rows.playbackHistory, rows.favorites,
        )
    }

    private companion object {
        const val TAG = "SyncWorker"
    }
}
