package app.brarevel.data.sync

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.sync2.StalkerCatalogSyncJob
import app.brarevel.sync2.SyncManager
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Refreshes the catalogue of the Stalker portal providers whose last sync is stale, one portal
 * after the other, through the [SyncManager]; a run the Stalker catalog job deferred while playback was
 * active ([SyncManager.scheduleDeferred]) runs that job again for the films and series of the provider it names.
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
        val deferred = inputData.getLong(KEY_PROVIDER_ID, 0L)
        if (deferred > 0L) {
            val failed = listOf(ContentType.MOVIE, ContentType.SERIES)
                .count { StalkerCatalogSyncJob(deferred, syncManager, false, it, null, null)() is app.brarevel.domain.model.Result.Error }
            return ProviderSyncWorker.outcome(2, failed, runAttemptCount)
        }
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

    companion object {
        private const val TAG = "StalkerIndexWorker"

        /** The provider of a deferred run. */
        const val KEY_PROVIDER_ID = "provider_id"
    }
}
