/*
 * Runs local rewind for live streams. It picks a memory or disk backend from the user's preference
 * and the free cache space, and decides from DRM and stream type whether rewind is possible at
 * all. Starting and ending a session is handed to action objects, which work through this
 * instance's activeSession, config and stateFlow. The manager registers itself for memory
 * callbacks at construction, so critical memory pressure tears the session down in its own
 * coroutine scope.
 */
package app.timeshift

import app.core2.HttpClientFactory
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.playback3.ProxyClientAction
import app.rewind.RewindSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.io.File
import java.net.Proxy
import okhttp3.OkHttpClient
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

// Free cache space (200 MiB) needed before the disk backend is used.
private const val MIN_LOCAL_TIMESHIFT_BYTES = 209_715_200L

internal class TimeshiftCacheManager(
    val context: Context,
    val httpClient: OkHttpClient
) : ComponentCallbacks2 {
    // The shared client made to accept any certificate, for streams that allow invalid SSL.
    val cacheDirectoryLazy: Lazy<OkHttpClient> = lazy { HttpClientFactory(12, this)() as OkHttpClient }
    /**
     * The session currently buffering. releaseSession cancels its call and job, deletes its
     * directory and resets this to null.
     */
    var activeSession: OkHttpXtreamApi? = null
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others launched here. The IO
     * dispatcher suits the disk and network work.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val lock = Mutex()
    // One client per SSL mode and proxy, reused across sessions.
    val sessions = ConcurrentHashMap<String, OkHttpClient>()
    /**
     * Written only through this mutable flow; stateHolder exposes the same value read-only.
     */
    val stateFlow = MutableStateFlow(LiveTimeshiftState())
    val stateHolder = stateFlow.asStateFlow()
    val storageProbe = TimeshiftStorageProbe(context)
    /**
     * Deleted and emptied at every releaseSession, before the active session is torn down.
     */
    private val pendingFiles = mutableListOf<File>()
    // The rewind settings the next live stream starts with.
    @Volatile
    var config = TimeshiftConfig(false, 30, TimeshiftBackendPreference.AUTOMATIC)

    init {
        // Without this registration onTrimMemory would never be called, and the session would
        // survive critical memory pressure.
        context.registerComponentCallbacks(this)
    }

    fun resolveBackend(config: TimeshiftConfig): CacheBackend? {
        val hasMemoryCache = hasWritableCache()
        val hasDiskCache = hasWritableCache()
        // Any exception from the space checks counts as not enough space, never as an error.
        val usableStorageBytes = hasDiskCache && runCatching {
            val hasEnoughLocalSpace =
                context.cacheDir.usableSpace >= MIN_LOCAL_TIMESHIFT_BYTES &&
                        storageProbe.hasCacheSpace()

            hasEnoughLocalSpace
        }.getOrDefault(false)

        // If the cache directory cannot be written, no backend is chosen, whatever the preference.
        if (!hasMemoryCache) return null

        // Example: with a writable cache and 100 MiB usable, 104,857,600 < 209,715,200, so disk is
        // ruled out. AUTOMATIC then gives MEMORY, MEMORY gives MEMORY, and STORAGE gives null.
        return when (config.backendPreference) {
            TimeshiftBackendPreference.AUTOMATIC -> {
                val selectedBackend =
                    if (usableStorageBytes)
                        CacheBackend.DISK
                    else
                        CacheBackend.MEMORY

                selectedBackend
            }

            TimeshiftBackendPreference.MEMORY ->
                CacheBackend.MEMORY

            TimeshiftBackendPreference.STORAGE -> {
                val storageBackend =
                    if (usableStorageBytes)
                        CacheBackend.DISK
                    else
                        null

                storageBackend
            }
        }
    }

    fun evaluateRewindSupport(streamInfo: StreamInfo): RewindSupport {
        // DRM is checked first, so a protected stream is refused whatever its type.
        if (streamInfo.drmInfo != null) {
            return RewindSupport(
                isSupported = false,
                reason = "DRM-protected streams cannot use local rewind yet.",
                streamType = streamInfo.streamType
            )
        }
        // Only UNKNOWN types are guessed from the URL, lower-cased and matched by suffix or
        // substring. For example, ".../Live.M3U8" gives HLS, while ".../live.m3u8?t=1" matches no
        // rule and becomes PROGRESSIVE.
        val streamType = if (streamInfo.streamType != StreamType.UNKNOWN)
            streamInfo.streamType
        else {
            val lowerUrl = streamInfo.url.lowercase(Locale.ROOT)
            when {
                lowerUrl.endsWith(".m3u8") -> StreamType.HLS
                lowerUrl.endsWith(".mpd") -> StreamType.DASH
                // Smooth Streaming is tried only after the HLS and DASH suffixes. It matches
                // either a manifest path segment or an .ism/.isml ending.
                lowerUrl.contains(".isml/manifest") ||
                        lowerUrl.contains(".ism/manifest") ||
                        lowerUrl.endsWith(".ism") ||
                        lowerUrl.endsWith(".isml") -> StreamType.SMOOTH_STREAMING
                lowerUrl.endsWith(".ts") -> StreamType.MPEG_TS
                lowerUrl.startsWith("rtsp") -> StreamType.RTSP
                else -> StreamType.PROGRESSIVE
            }
        }

        // Only RTSP and Smooth Streaming are refused. Every other type, including the PROGRESSIVE
        // fallback, is reported as supported.
        return when (streamType) {
            StreamType.RTSP ->
                RewindSupport(
                    isSupported = false,
                    reason = "RTSP streams cannot use local rewind yet.",
                    streamType = streamType
                )

            StreamType.SMOOTH_STREAMING ->
                RewindSupport(
                    isSupported = false,
                    reason = "SmoothStreaming streams cannot use local rewind yet.",
                    streamType = streamType
                )

            else -> RewindSupport(isSupported = true, reason = null, streamType = streamType)
        }
    }

    /**
     * Creates the cache directory if it is missing. Returns true only when the directory then
     * exists and is writable, and treats any exception as false.
     */
    fun hasWritableCache(): Boolean {
        val canWrite =
            runCatching {
                val hasDirectory = context.cacheDir

                val eligibleDirectory =
                    hasDirectory
                        ?.takeIf { directory ->
                            directory.exists() || directory.mkdirs()
                        }
                        ?.takeIf { it.canWrite() }

                eligibleDirectory != null
            }.getOrDefault(false)

        return canWrite
    }

    /**
     * Cancels the active call and job before deleting the session directory, then drops the
     * reference. With no session, only the pending files are cleared.
     */
    suspend fun releaseSession() {
        pendingFiles.forEach { it.deleteRecursively() }
        pendingFiles.clear()
        activeSession?.let {
            it.activeCall?.cancel()
            it.job?.cancel()
            it.directory.deleteRecursively()
        }

        activeSession = null
    }

    /**
     * Starts local rewind for a live [streamType] (after releasing any earlier session); any other
     * stream only releases it.
     */
    suspend fun resolveStream(streamType: StreamType2, streamInfo: StreamInfo, mediaId: String) {
        if (streamType.isLiveStream()) ResolveStreamAction(this, config, streamInfo, mediaId).run() else releaseStream()
    }

    /** Ends the active session; rewind turns off until the next live stream. */
    suspend fun releaseStream() {
        ReleaseStreamAction(this).run()
    }

    /** What the active session buffered so far, as a local file the player can open, or null. */
    fun backwardSnapshot(): LiveTimeshiftSnapshot? = activeSession?.snapshot()

    /** Playback moved to the buffered snapshot: the session now runs behind live. */
    fun prepareSession() {
        val current = stateFlow.value
        // Only a supported state switches to PAUSED_BEHIND_LIVE; otherwise the state stays as it
        // is.
        if (current.supported) stateFlow.value = current.copy(status = TimeshiftStatus.PAUSED_BEHIND_LIVE)
    }

    /** A client for a stream behind an HTTP proxy, accepting any certificate when the stream allows it (ProxyClientAction). */
    fun proxyHttpClient(stream: StreamInfo, proxy: Proxy): OkHttpClient =
        ProxyClientAction(stream, this, proxy).invoke(null) as OkHttpClient

    /**
     * Configuration changes and onLowMemory are ignored; only onTrimMemory acts.
     */
    override fun onConfigurationChanged(config: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
        // Acts only at TRIM_MEMORY_RUNNING_CRITICAL or higher. releaseSession suspends, so it is
        // launched in scope rather than run inside the callback.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            scope.launch { releaseSession() }
        }
    }
}
