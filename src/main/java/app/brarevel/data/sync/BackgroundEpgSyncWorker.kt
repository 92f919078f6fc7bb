/*
 * Runs a guide sync, one provider after another, for each provider set to background EPG sync. The
 * SyncManager comes from the Hilt singleton graph through an entry point, because the worker's
 * constructor takes only the context and parameters. Failed syncs are counted and passed to
 * ProviderSyncWorker.outcome, which picks the result.
 */
package app.brarevel.data.sync

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.sync2.SyncManager
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Loads the guide of every provider whose EPG is synced in the background
 * ([ProviderEpgSyncMode.BACKGROUND]) through the [SyncManager].
 */
class BackgroundEpgSyncWorker(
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
        val due = syncManager.getProviders().filter { it.epgSyncMode == ProviderEpgSyncMode.BACKGROUND }
        var failed = 0
        for (provider in due) {
            val result = syncManager.syncProviderGuide(provider.id)
            // A failed guide is only counted and logged, and the loop goes on with the remaining
            // providers.
            if (result is app.brarevel.domain.model.Result.Error) {
                failed++
                Log.w(TAG, "Guide of provider ${provider.id} failed: ${result.message}")
            }
        }
        // The run succeeds when nothing failed or no provider was due. Otherwise it retries while
        // runAttemptCount + 1 < 3: attempts 0 and 1 retry, and attempt 2 fails.
        return ProviderSyncWorker.outcome(due.size, failed, runAttemptCount)
    }

    private companion object {
        const val TAG = "BackgroundEpgSyncWorker"
    }
}
