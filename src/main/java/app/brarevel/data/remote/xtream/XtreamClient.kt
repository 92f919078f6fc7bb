package app.brarevel.data.remote.xtream

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import browse.ProviderRepository
import kotlinx.serialization.json.Json

/**
 * Resolves the playable address of a stored stream. For an Xtream Codes provider the URL is built
 * from the provider's current server address and credentials (the stored password decrypted), so a
 * changed password or server still plays; other providers play the stored source as it is.
 */
class XtreamClient(
    private val providerDao: ProviderRepository,
    private val crypto: CredentialCrypto,
) {

    /**
     * The stream for [stream_id] of [type] on provider [providerId], or null when neither a provider
     * URL nor [directSource] is available.
     */
    suspend fun getStreamInfo(
        directSource: String?,
        providerId: Long,
        stream_id: Long,
        type: ContentType,
        container_extension: String?,
    ): StreamInfo? {
        val provider = providerDao.findProviderById(providerId)
        val direct = directSource?.trim()?.takeIf { it.isNotEmpty() }
        if (provider == null || provider.type != ProviderType.XTREAM_CODES || provider.serverUrl.isBlank() || stream_id <= 0L) {
            return direct?.let { url ->
                StreamInfo(
                    url = url,
                    userAgent = provider?.httpUserAgent?.takeIf { it.isNotBlank() },
                    streamType = StreamType.fromContainerExtension(container_extension),
                    containerExtension = container_extension,
                )
            }
        }
        val kind = when (type) {
            ContentType.LIVE -> XtreamStreamKind.LIVE
            ContentType.MOVIE -> XtreamStreamKind.MOVIE
            ContentType.SERIES, ContentType.SERIES_EPISODE -> XtreamStreamKind.SERIES
        }
        val extension = container_extension?.trim()?.ifEmpty { null }
            ?: if (kind == XtreamStreamKind.LIVE) liveExtension(provider) else "mp4"
        val password = crypto.decryptIfNeeded(provider.password)
        val url = XtreamUrlBuilder.normalizeServerUrl(provider.serverUrl) + "/" + kind.pathSegment + "/" +
            XtreamUrlCodec.encode(provider.username) + "/" + XtreamUrlCodec.encode(password) + "/" + stream_id + "." + extension
        return StreamInfo(
            url = url,
            userAgent = provider.httpUserAgent.takeIf { it.isNotBlank() },
            streamType = StreamType.fromContainerExtension(extension),
            containerExtension = extension,
        )
    }

    /** The live container the account allows: MPEG-TS unless only HLS or another format is listed. */
    private fun liveExtension(provider: ProviderEntity): String {
        val formats = runCatching { Json.decodeFromString<List<String>>(provider.allowedOutputFormatsJson) }
            .getOrDefault(emptyList())
            .map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
        return when {
            formats.isEmpty() || "ts" in formats -> "ts"
            "m3u8" in formats -> "m3u8"
            else -> formats.first()
        }
    }
}
