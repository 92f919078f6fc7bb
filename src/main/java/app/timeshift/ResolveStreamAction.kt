/*
 * Sets up local live rewind for one stream while holding the controller's lock, after first
 * releasing any earlier session. It checks the setting, the stream's rewind support, a writable
 * cache directory, a backend and, for disk, free space. The first check that fails publishes a
 * DISABLED, FAILED or UNSUPPORTED state. Otherwise it picks a worker by stream type, stores it as
 * the active session, publishes PREPARING and launches loadSegment in the controller's scope.
 */
package app.timeshift

import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.io.File

internal class ResolveStreamAction(
    private val rewindController: TimeshiftCacheManager,
    private val settings: TimeshiftConfig,
    private val streamInfo: StreamInfo,
    private val streamId: String,
) {
    /**
     * The earlier session is released even when the setting is off, so a disabled resolve still
     * stops any old session.
     */
    suspend fun run() {
        rewindController.lock.withLock {
            rewindController.releaseSession()
            if (!settings.enabled) {
                rewindController.stateFlow.value = LiveTimeshiftState(enabled = false, status = TimeshiftStatus.DISABLED)
                return
            }
            val support = rewindController.evaluateRewindSupport(streamInfo)
            val probe = rewindController.storageProbe
            if (support.isSupported) {
                // The app cache dir is used only if it exists or can be created and is writable;
                // otherwise the state becomes FAILED.
                val baseDir = rewindController.context.cacheDir?.takeIf { (it.exists() || it.mkdirs()) && it.canWrite() }
                    ?: return@withLock run {
                        rewindController.stateFlow.value = LiveTimeshiftState(
                            enabled = true,
                            supported = false,
                            status = TimeshiftStatus.FAILED,
                            message = "App storage is unavailable for local live rewind.",
                        )
                    }
                // Hash plus current millis gives a new nested path on each resolve, such as
                // "timeshift/<hash>-<millis>", so resolving the same stream twice never reuses a
                // directory; a negative hash gives a leading minus sign.
                val cacheKey = "timeshift/${streamId.hashCode()}-${System.currentTimeMillis()}"
                val cacheDir = File(baseDir, cacheKey).also { it.mkdirs() }
                // Drop every other entry in the probe's directory, keeping only the new cache dir
                probe.target.listFiles()?.forEach { if (it != cacheDir) it.deleteRecursively() }
                // With no backend, the new directory is deleted before failing; only the STORAGE
                // preference gets its own message.
                val storageMode = rewindController.resolveBackend(settings) ?: run {
                    cacheDir.deleteRecursively()
                    rewindController.stateFlow.value = LiveTimeshiftState(
                        enabled = true,
                        supported = false,
                        status = TimeshiftStatus.FAILED,
                        message = when (settings.backendPreference) {
                            app.brarevel.domain.model.TimeshiftBackendPreference.STORAGE -> "The storage backend is unavailable for local live rewind right now."
                            app.brarevel.domain.model.TimeshiftBackendPreference.AUTOMATIC, app.brarevel.domain.model.TimeshiftBackendPreference.MEMORY -> "App storage is unavailable for local live rewind."
                        },
                    )
                    return@withLock
                }
                // Only the DISK backend checks free space. After trimCache, which is given the new
                // directory, space is checked once more before the directory is deleted and the
                // resolve fails.
                if (storageMode == CacheBackend.DISK && !probe.hasCacheSpace()) {
                    probe.trimCache(cacheDir)
                    if (!probe.hasCacheSpace()) {
                        cacheDir.deleteRecursively()
                        // The limit in the message is a fixed constant divided by 1024³, which
                        // integer division makes 2 GB.
                        rewindController.stateFlow.value = LiveTimeshiftState(
                            enabled = true,
                            supported = false,
                            status = TimeshiftStatus.FAILED,
                            message = "Not enough storage for local live rewind (limit: ${2147483648L / (1024 * 1024 * 1024)} GB).",
                        )
                        return@withLock
                    }
                }
                // HLS and DASH get their own workers, RTSP gets none and ends as UNSUPPORTED, and
                // every other type falls back to the progressive worker.
                val session = when (support.streamType) {
                    StreamType.HLS -> HlsRewindWorker(rewindController, streamInfo, settings, storageMode, cacheDir)
                    StreamType.DASH -> DashRewindWorker(rewindController, streamInfo, settings, storageMode, cacheDir)
                    StreamType.PROGRESSIVE, StreamType.UNKNOWN, StreamType.MPEG_TS, StreamType.SMOOTH_STREAMING -> ProgressiveRewindWorker(rewindController, streamInfo, settings, storageMode, cacheDir)
                    StreamType.RTSP -> null
                } ?: run {
                    rewindController.stateFlow.value = LiveTimeshiftState(
                        enabled = true,
                        supported = false,
                        status = TimeshiftStatus.UNSUPPORTED,
                        message = "This live stream type cannot use local rewind yet.",
                    )
                    return@withLock
                }
                // The session is stored and PREPARING is published before the job is launched, so
                // loading never starts ahead of this state.
                rewindController.activeSession = session
                rewindController.stateFlow.value = LiveTimeshiftState(
                    enabled = true,
                    supported = true,
                    status = TimeshiftStatus.PREPARING,
                    backend = storageMode,
                    message = "Preparing local live rewind…",
                )
                session.job = rewindController.scope.launch {
                    // runCatching also catches cancellation, so it is rethrown to let a cancelled
                    // job end without reporting FAILED.
                    runCatching { session.loadSegment() }.onFailure { error ->
                        if (error is CancellationException) throw error
                        // This runs in the launched job without taking the lock. copy keeps the
                        // other fields, zeroes both positions and falls back to a generic message.
                        rewindController.stateFlow.value = rewindController.stateFlow.value.copy(
                            status = TimeshiftStatus.FAILED,
                            bufferStartMs = 0L,
                            liveEdgePositionMs = 0L,
                            message = error.message ?: "Local live rewind failed.",
                            backend = session.storageMode,
                        )
                    }
                }
                return
            }
            // Reached only when support reports the stream cannot rewind, and its reason becomes
            // the message.
            rewindController.stateFlow.value = LiveTimeshiftState(
                enabled = true,
                supported = false,
                status = TimeshiftStatus.UNSUPPORTED,
                message = support.reason,
            )
        }
    }
}
