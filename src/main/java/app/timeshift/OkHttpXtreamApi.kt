/*
 * Base class for a timeshift session that buffers a live stream in memory or on disk. Subclasses
 * supply segment preparation, loading and snapshots, and this class provides the shared HTTP path.
 * executeCall gets a call from openCall, which picks one of the owner's clients and records the
 * call in activeCall, then clears it once the response block ends. publishRewindState pushes
 * buffering progress into the owner's state flow.
 */
package app.timeshift

import app.brarevel.domain.model.StreamInfo
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal abstract class OkHttpXtreamApi(
    val owner: TimeshiftCacheManager,
    val stream: StreamInfo,
    config: TimeshiftConfig,
    val storageMode: CacheBackend,
    val directory: File,
) {
    var liveStallJob: Job? = null
    // The session's loading job, cancelled when the session is released.
    var job: Job? = null
    var cacheFile: File? = null

    /**
     * Holds the call currently in flight, or null; volatile so a write from the thread running the
     * call is visible to other threads.
     */
    @Volatile
    var activeCall: Call? = null

    // Memory-backed buffers are capped at 1..5 minutes.
    val windowMs = if (storageMode == CacheBackend.MEMORY) {
        // For example, depthMinutes 10 becomes 5 (300_000 ms), and 0 becomes 1 (60_000 ms).
        val minutes = config.depthMinutes.coerceIn(1, 5)
        minutes * 60_000L
    } else {
        // Any backend other than MEMORY uses the configured depth unclamped.
        config.depthMs
    }
    val nextSequence = AtomicLong(0L)

    init {
        System.currentTimeMillis()
    }

    @Throws(IOException::class)
    abstract suspend fun prepareSegment()
    abstract suspend fun loadSegment()

    /** What is buffered so far as something the player can open from its start, or null while nothing is. */
    abstract fun snapshot(): LiveTimeshiftSnapshot?

    companion object {
        // Falls back to the unresolved candidate when resolution fails.
        fun resolveUrl(baseUrl: String, candidate: String): String = runCatching {
            // URI.resolve turns a relative candidate such as "seg.ts" against base
            // "a/b/index.m3u8" into "a/b/seg.ts", and returns an absolute candidate unchanged.
            java.net.URI(baseUrl).resolve(candidate).toString()
        }.getOrDefault(candidate)

        fun publishRewindState(source: OkHttpXtreamApi, finalMediaTimeMs: Long) {
            val currentTime = System.currentTimeMillis()
            val stateFlow = source.owner.stateFlow
            // Any positive media time counts as LIVE; zero or less stays PREPARING.
            val status = if (finalMediaTimeMs > 0L) TimeshiftStatus.LIVE else TimeshiftStatus.PREPARING
            // The buffer starts the media time before now, clamped so a media time ahead of the
            // wall clock gives a start of zero instead of a negative time.
            val bufferStartMs = (currentTime - finalMediaTimeMs).coerceAtLeast(0L)
            val statusMessage = if (finalMediaTimeMs > 0L) "Local live rewind ready." else "Preparing local live rewind…"
            // Arguments are positional, so they follow the declaration order of the state class's
            // properties.
            stateFlow.value = stateFlow.value.copy(
                true,
                true,
                source.storageMode,
                status,
                bufferStartMs,
                currentTime,
                finalMediaTimeMs,
                0L,
                finalMediaTimeMs,
                statusMessage,
            )
        }
    }

    @Throws(IOException::class)
    fun checkStorage() {
        val usableSpace = owner.context.cacheDir.usableSpace
        // Needs at least 200 MiB free in the app cache directory before the storage probe is
        // asked.
        if (usableSpace < 200 * 1024 * 1024L) {
            throw IOException("Insufficient disk space for live rewind (${usableSpace / (1024 * 1024)} MB free, need 200 MB).")
        }
        if (!owner.storageProbe.hasCacheSpace()) {
            // The figure only feeds the message: 2_147_483_648 / 1_073_741_824 = 2. The probe
            // decides the limit.
            throw IOException("Live rewind storage limit reached (${2_147_483_648L / (1024L * 1024L * 1024L)} GB max).")
        }
    }

    private fun openCall(request: Request): Call {
        // A blank host means no proxy, and a proxy is built only when both host and port are
        // present.
        val proxyHost = stream.proxyHost.trim().takeIf { it.isNotBlank() }
        val proxyPort = stream.proxyPort
        val proxy = if (proxyHost != null && proxyPort != null) {
            java.net.Proxy(java.net.Proxy.Type.HTTP, java.net.InetSocketAddress(proxyHost, proxyPort))
        } else null

        val callFactory: OkHttpClient = if (proxy == null) {
            if (stream.allowInvalidSsl) owner.cacheDirectoryLazy.value else owner.httpClient
        } else {
            // Streams with the same SSL flag, host and port share one client, which
            // computeIfAbsent creates once per key.
            val key = "${stream.allowInvalidSsl}:${stream.proxyHost.trim()}:${stream.proxyPort}"
            owner.sessions.computeIfAbsent(key) {
                owner.proxyHttpClient(stream, proxy)
            }
        }
        return callFactory.newCall(request).also { activeCall = it }
    }

    fun buildRequest(url: String): Request {
        val builder = Request.Builder()
        builder.url(url)
        stream.userAgent?.takeIf { it.isNotBlank() }?.let { builder.addHeader("User-Agent", it) }
        // addHeader appends, so a "User-Agent" entry in headers is sent in addition to userAgent.
        stream.headers.forEach { (name, value) -> builder.addHeader(name, value) }
        return builder.build()
    }

    fun <T> executeCall(request: Request, block: (Response) -> T): T {
        val call = openCall(request)
        return try {
            // use closes the response even when block throws, and returns block's result.
            call.execute().use(block)
        } finally {
            clearCall(call)
        }
    }

    fun clearCall(call: Call) {
        // Identity check, so a newer call stored meanwhile is not cleared.
        if (activeCall === call) activeCall = null
    }
}
