package recorder

import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.StreamType
import app.brarevel.recording3.ResolvedRecordingSource
import browse.ProviderDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Resolves what a recording captures: the channel's current playable address (an Xtream Codes link
 * rebuilt from the provider's credentials, a Stalker portal link asked of the portal, any other
 * source as stored), the headers and user agent the provider needs, and the kind of stream.
 */
class RecordingSourceRepository(
    private val okHttpClient: OkHttpClient,
    private val providerDao: ProviderDao,
    private val xtreamClient: XtreamClient,
) {
    suspend fun resolve(providerId: Long, streamUrl: String): ResolvedRecordingSource {
        val provider = providerDao.getProviderById(providerId)
        val info = xtreamClient.getStreamInfo(streamUrl, providerId, 0L, ContentType.LIVE, null)
            ?: throw IllegalStateException("No stream address for this channel.")
        if (info.drmInfo != null) throw IllegalStateException("DRM protected channels cannot be recorded.")
        val headers = LinkedHashMap(info.headers)
        info.refererUrl?.takeIf { it.isNotBlank() }?.let { headers["Referer"] = it }
        info.cookieHeader?.takeIf { it.isNotBlank() }?.let { headers["Cookie"] = it }
        val userAgent = info.userAgent ?: provider?.httpUserAgent?.takeIf { it.isNotBlank() }
        return ResolvedRecordingSource(
            url = info.url,
            sourceType = sourceTypeOf(info.streamType, info.url) ?: probeType(info.url, headers, userAgent),
            headers = headers,
            userAgent = userAgent,
            expirationTime = null,
            providerLabel = provider?.name,
        )
    }

    /** The stream kind the link names (its type, else its path's extension), or null when it names none. */
    fun sourceTypeOf(streamType: StreamType, url: String): RecordingSourceType? {
        when (streamType) {
            StreamType.HLS -> return RecordingSourceType.HLS
            StreamType.DASH -> return RecordingSourceType.DASH
            else -> Unit
        }
        val path = url.substringBefore('?').substringBefore('#').lowercase()
        return when {
            path.endsWith(".m3u8") || path.endsWith(".m3u") -> RecordingSourceType.HLS
            path.endsWith(".mpd") -> RecordingSourceType.DASH
            path.endsWith(".ts") -> RecordingSourceType.TS
            else -> null
        }
    }

    /**
     * A link that names no kind is asked for its content type: a playlist type is HLS, a DASH
     * manifest DASH, anything else (or no answer) a transport stream.
     */
    private suspend fun probeType(url: String, headers: Map<String, String>, userAgent: String?): RecordingSourceType =
        withContext(Dispatchers.IO) {
            val builder = Request.Builder().url(url)
            headers.forEach { (name, value) -> builder.header(name, value) }
            userAgent?.let { builder.header("User-Agent", it) }
            val contentType = runCatching {
                okHttpClient.newCall(builder.build()).execute().use { it.header("Content-Type") }
            }.getOrNull().orEmpty().lowercase()
            when {
                "mpegurl" in contentType -> RecordingSourceType.HLS
                "dash+xml" in contentType -> RecordingSourceType.DASH
                else -> RecordingSourceType.TS
            }
        }
}
