package app.brarevel.data.sync

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.brarevel.domain.model.ProviderType
import app.brarevel.sync2.SyncManager
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Refreshes the catalogue of the Stalker portal providers whose last sync is stale, one portal
 * after the other, through the [SyncManager].
 */
class StalkerIndexWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun provideSyncManager(): SyncManager
    }

    override suspend fun doWork(): Result {
        val syncManager = EntryPoints.get(applicationContext, EntryPoint::class.java).provideSyncManager()
        val now = System.currentTimeMillis()
        val due = syncManager.getProviders()
            .filter { it.type == ProviderType.STALKER_PORTAL && SyncManager.isSyncStale(it, now) }
        var failed = 0
        for (provider in due) {
            val result = syncManager.syncProvider(provider.id)
            if (result is app.brarevel.domain.model.Result.Error) {
                failed++
                Log.w(TAG, "Stalker provider ${provider.id} sync failed: ${result.message}")
            }
        }
        return ProviderSyncWorker.outcome(due.size, failed, runAttemptCount)
    }

    private companion object {
        const val TAG = "StalkerIndexWorker"
    }
}
