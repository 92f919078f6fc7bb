package app.brarevel.data.sync

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.sync2.SyncManager
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The periodic provider sync and its one-time run at launch (scheduled by StreamVaultApp): every
 * provider whose catalogue is stale is synced through the [SyncManager], the active one first. A
 * provider synced recently is left alone, so the launch run costs nothing right after a sync.
 */
class ProviderSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun provideSyncManager(): SyncManager
    }

    /** What one run works with, taken from the singleton graph. */
    class Dependencies(val syncManager: SyncManager)

    /** One run: the time it started at and which attempt of the request it is. */
    class SyncContext(val startedAt: Long, val attempt: Int)

    override suspend fun doWork(): Result {
        val dependencies = Dependencies(EntryPoints.get(applicationContext, EntryPoint::class.java).provideSyncManager())
        return runSync(dependencies, SyncContext(System.currentTimeMillis(), runAttemptCount))
    }

    suspend fun runSync(dependencies: Dependencies, context: SyncContext): Result {
        val syncManager = dependencies.syncManager
        val due = providersToSync(syncManager.getProviders(), context.startedAt)
        var failed = 0
        for (provider in due) {
            val result = syncManager.syncProvider(provider.id)
            if (result is app.brarevel.domain.model.Result.Error) {
                failed++
                Log.w(TAG, "Provider ${provider.id} sync failed: ${result.message}")
            }
        }
        return outcome(due.size, failed, context.attempt)
    }

    companion object {
        private const val TAG = "ProviderSyncWorker"

        /** A request whose syncs keep failing is given up after this many attempts, until its next period. */
        const val MAX_ATTEMPTS = 3

        /** The stale providers, the active one(s) first. */
        @JvmStatic
        fun providersToSync(providers: List<ProviderEntity>, now: Long): List<ProviderEntity> =
            providers.filter { SyncManager.isSyncStale(it, now) }.sortedByDescending { it.isActive }

        /** Success when every sync went through; a failure is retried (with the request's backoff) until [MAX_ATTEMPTS]. */
        @JvmStatic
        fun outcome(synced: Int, failed: Int, attempt: Int): Result = when {
            failed == 0 || synced == 0 -> Result.success()
            attempt + 1 < MAX_ATTEMPTS -> Result.retry()
            else -> Result.failure()
        }
    }
}
