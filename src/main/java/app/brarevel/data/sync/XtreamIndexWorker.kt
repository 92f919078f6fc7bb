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
 * The periodic build of the Xtream movie and series index and its one-time run at launch
 * (scheduled by StreamVaultApp). Each Xtream provider's index is rebuilt when it was never built,
 * a rebuild was asked for, or the last one is stale (SyncManager.isIndexStale): its sections are
 * queued, then indexed.
 */
class XtreamIndexWorker(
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
        var rebuilt = 0
        var failed = 0
        for (provider in syncManager.getProviders()) {
            if (provider.type != ProviderType.XTREAM_CODES) continue
            if (!SyncManager.isIndexStale(syncManager.metadataRepository.loadMetadata(provider.id), now)) continue
            rebuilt++
            // The rebuild queues the movie and series sections; the index job then indexes them.
            val result = syncManager.rebuildContentIndex(provider.id).takeIf { it is app.brarevel.domain.model.Result.Error }
                ?: syncManager.indexProvider(provider.id)
            if (result is app.brarevel.domain.model.Result.Error) {
                failed++
                Log.w(TAG, "Index rebuild of provider ${provider.id} failed: ${result.message}")
            }
        }
        return ProviderSyncWorker.outcome(rebuilt, failed, runAttemptCount)
    }

    private companion object {
        const val TAG = "XtreamIndexWorker"
    }
}
