/*
 * Sets up the application process: a crash handler, the shared image loader, two startup
 * coroutines and the WorkManager schedules for sync, indexing, guide and recording work. Coil asks
 * this class, as SingletonImageLoader.Factory, for its loader, which fetches through a copy of the
 * injected HTTP client that carries the Jellyfin image interceptor. onCreate installs the crash
 * handler first, then starts timeshift cleanup and the update check on a shared IO scope, then
 * enqueues each named work request. The update check records its attempt time before contacting
 * the release server, so attempts stay at least a day apart.
 */
package app.brarevel.iptv

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.brarevel.data.manager.recording.RecordingReconcileWorker
import app.brarevel.data.remote.jellyfin.JellyfinImageAuthInterceptor
import app.brarevel.data.sync.BackgroundEpgSyncWorker
import app.brarevel.data.sync.ProviderSyncWorker
import app.brarevel.data.sync.SyncWorker
import app.brarevel.data.sync.XtreamIndexWorker
import app.brarevel.domain.model.Result
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import app.brarevel.crash.CrashExceptionHandler
import app.brarevel.crash.CrashHandler
import app.brarevel.crash.CrashReporter
import dagger.hilt.android.HiltAndroidApp
import device.isLowPerformanceDevice
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okio.Path.Companion.toOkioPath
import app.brarevel.settings.ParentalControlRepository
import update.GitHubReleaseChecker

@HiltAndroidApp
class StreamVaultApp : HiltInjectedApplication(), SingletonImageLoader.Factory {

    /**
     * Besides parental settings, it holds the auto-update switch, the last check time and the
     * stored available update read by checkForUpdates.
     */
    @Inject
    lateinit var preferencesRepository: ParentalControlRepository

    @Inject
    lateinit var gitHubReleaseChecker: GitHubReleaseChecker

    @Inject
    lateinit var okHttpClient: OkHttpClient
    
    @Inject
    lateinit var jellyfinImageAuthInterceptor: JellyfinImageAuthInterceptor

    /**
     * SupervisorJob keeps a failure in one launched startup coroutine from cancelling the other.
     */
    private val appScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val uncaughtHandlerLazy: Lazy<CrashReporter> = lazy {
        CrashReporter(this)
    }

    /**
     * Reads the injected fields only on first use, so it must not be touched before injection has
     * run; the injected client stays unchanged and a new one with the extra interceptor is built.
     */
    val okHttpClientLazy: Lazy<OkHttpClient> = lazy {
        okHttpClient.newBuilder()
            .addInterceptor(jellyfinImageAuthInterceptor)
            .build()
    }

    /**
     * Memory cache is sized as a share of device memory; the disk cache holds 100 MiB (104,857,600
     * bytes) under image_cache. Fetches run at most 6 at once on IO and decodes at most 4 on
     * Default. Crossfade lasts 200 ms, or 0 ms on low-performance devices.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .components {
                // The lambda defers building the client until the first network fetch.
                add(OkHttpNetworkFetcherFactory(callFactory = { okHttpClientLazy.value }))
            }
            .memoryCache {
                MemoryCache.Builder()
                    .maxSizePercent(context)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache").toOkioPath())
                    .maxSizeBytes(100L * 1024 * 1024)
                    .build()
            }
            .fetcherCoroutineContext(Dispatchers.IO.limitedParallelism(6))
            .decoderCoroutineContext(Dispatchers.Default.limitedParallelism(4))
            .crossfade(if (!isLowPerformanceDevice(context)) 200 else 0)
            .build()
    }

    companion object {
        /** Unique names of the background guide work: the periodic one and the one-time run at launch. */
        const val BACKGROUND_EPG_PERIODIC_WORK = "background-epg-periodic-worker"
        const val BACKGROUND_EPG_LAUNCH_WORK = "background-epg-launch-worker"

        /**
         * Stops early when auto-check is off, without touching the stored time. Example: with a
         * last check 23 hours ago it returns; at 24 hours or more it proceeds.
         */
        suspend fun checkForUpdates(app: StreamVaultApp) {
            val isEnabled = app.preferencesRepository.autoUpdateCheckEnabled.first()
            if (!isEnabled) return

            // Rate Limiting Check
            val lastCheck = app.preferencesRepository.lastUpdateCheckTime.first()
            val now = System.currentTimeMillis()
            val oneDay = TimeUnit.HOURS.toMillis(24)

            // A null last check, meaning never checked, always proceeds.
            if (lastCheck != null && now - lastCheck < oneDay) {
                return // Skip if checked recently
            }

            // Update last check time before contacting the release server
            app.preferencesRepository.setLastUpdateCheckTime(now)

            // Because the time was stored first, a failed fetch also waits a full day before the
            // next try.
            when (val result = app.gitHubReleaseChecker.fetchLatestUpdate()) {
                is Result.Success -> {
                    val update = result.data
                    // Only a successful fetch writes anything; all seven fields of the update are
                    // stored together.
                    app.preferencesRepository.setAvailableUpdate(
                        update.id,
                        update.versionCode,
                        update.downloadUrl,
                        update.checksum,
                        update.releaseNotes,
                        update.versionName,
                        update.fileName
                    )
                }
                else -> {
                    // Ignore errors for background updates
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The atomic flag lets only the first caller install the handler, so a repeated onCreate
        // does not wrap the handler twice.
        if (CrashHandler.installed.compareAndSet(false, true)) {
            // The previous handler is passed along so the crash handler can hand crashes on to it.
            val existingHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashExceptionHandler(existingHandler, this))
        }
        // Force creation of the lazily created instance
        uncaughtHandlerLazy.value

        // Both coroutines run independently on IO and do not hold up the rest of onCreate.
        appScope.launch {
            ClearTimeshiftCacheCoroutine(this@StreamVaultApp).invoke()
        }

        appScope.launch {
            CheckForUpdatesCoroutine(this@StreamVaultApp).invoke()
        }

        // Daily maintenance sync that waits for network, an idle device and a battery that is not
        // low.
        val cleanupRequest = PeriodicWorkRequestBuilder<SyncWorker>(24, TimeUnit.HOURS)
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresDeviceIdle = true,
                    requiresBatteryNotLow = true
                )
            )
            .build()

        // KEEP leaves already-enqueued work of this name untouched, so each launch keeps the
        // existing schedule instead of restarting it.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "DataMaintenanceWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            cleanupRequest
        )

        // Retries back off exponentially from 10 minutes: 10, 20, 40 minutes and so on.
        val providerSyncRequest = PeriodicWorkRequestBuilder<ProviderSyncWorker>(6, TimeUnit.HOURS)
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = true
                )
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.MINUTES)
            .build()

        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "provider-sync-worker",
            ExistingPeriodicWorkPolicy.KEEP,
            providerSyncRequest
        )

        // A one-time provider sync 10 s after launch; its 10 s backoff doubles per retry, 10 s, 20
        // s, 40 s.
        val staleProviderSyncRequest = OneTimeWorkRequestBuilder<ProviderSyncWorker>()
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = true
                )
            )
            .setInitialDelay(10, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
            .build()

        // With KEEP, a launch request is dropped while one of this name is still pending or
        // running.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "provider-sync-launch-stale-check",
            ExistingWorkPolicy.KEEP,
            staleProviderSyncRequest
        )

        val xtreamIndexRequest = PeriodicWorkRequestBuilder<XtreamIndexWorker>(6, TimeUnit.HOURS)
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = true
                )
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "xtream-index-periodic-worker",
            ExistingPeriodicWorkPolicy.KEEP,
            xtreamIndexRequest
        )

        // The 20 s delay starts indexing 10 s after the launch provider sync is due.
        val staleXtreamIndexRequest = OneTimeWorkRequestBuilder<XtreamIndexWorker>()
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = true
                )
            )
            .setInitialDelay(20, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(this).enqueueUniqueWork(
            "xtream-index-worker--launch-stale-check",
            ExistingWorkPolicy.KEEP,
            staleXtreamIndexRequest
        )

        // The guide of each provider synced in the background, periodically and once at launch; the
        // 30 s delay lets the launch provider sync (10 s) store the channels the guide is matched to.
        val backgroundEpgRequest = PeriodicWorkRequestBuilder<BackgroundEpgSyncWorker>(6, TimeUnit.HOURS)
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = true
                )
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
            .build()

        // The constant names let other code find or replace this periodic guide work.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            BACKGROUND_EPG_PERIODIC_WORK,
            ExistingPeriodicWorkPolicy.KEEP,
            backgroundEpgRequest
        )

        val launchEpgRequest = OneTimeWorkRequestBuilder<BackgroundEpgSyncWorker>()
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = true
                )
            )
            .setInitialDelay(30, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
            .build()

        // Uses the shared launch name; KEEP drops this request if one is still pending.
        WorkManager.getInstance(this).enqueueUniqueWork(
            BACKGROUND_EPG_LAUNCH_WORK,
            ExistingWorkPolicy.KEEP,
            launchEpgRequest
        )

        // Periodic repair sweep for recordings.
        val recordingReconcileRequest = PeriodicWorkRequestBuilder<RecordingReconcileWorker>(
            6L,
            TimeUnit.HOURS
        ).build()
        // UPDATE changes the spec of an existing periodic work in place instead of keeping it
        // unchanged.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "RecordingReconcileWorker",
            ExistingPeriodicWorkPolicy.UPDATE,
            recordingReconcileRequest
        )

        // One-shot reconcile on launch.
        val reconcileOneShot = OneTimeWorkRequestBuilder<RecordingReconcileWorker>()
            .build()
        // REPLACE cancels any unfinished one-shot of this name, so each launch enqueues a fresh
        // reconcile.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "RecordingReconcileWorkerOneShot",
            ExistingWorkPolicy.REPLACE,
            reconcileOneShot
        )
    }

    /**
     * Android calls onTerminate only in emulated processes; the crash reporter is created here
     * before the superclass runs.
     */
    override fun onTerminate() {
        uncaughtHandlerLazy.value
        super.onTerminate()
    }
}
