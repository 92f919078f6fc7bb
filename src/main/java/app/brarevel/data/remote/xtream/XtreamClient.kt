package app.brarevel.data.remote.xtream

import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.stalker.StalkerChannelEntry
import app.brarevel.data.remote.stalker.StalkerLinkStrategy
import app.brarevel.data.remote.stalker.StalkerPlaybackCapabilities
import app.brarevel.data.remote.stalker.StalkerPlaybackDescriptor
import app.brarevel.data.remote.stalker.needsPortalLink
import app.brarevel.util3.PlaybackStrategyPicker
import app.brarevel.data.remote.stalker.StalkerProfile
import app.brarevel.data.remote.stalker.StalkerPortalApi
import app.brarevel.data.remote.stalker.StalkerPortalParser
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.LiveStreamFormatMode
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.brarevel.settings.ParentalControlRepository
import tokens.EntityMappers
import browse.ProviderDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Resolves the playable address of a stored stream. For an Xtream Codes provider the URL is built
 * from the provider's current server address and credentials (the stored password decrypted), so a
 * changed password or server still plays. A Stalker portal command that points at the box itself
 * (`ffrt http://localhost/ch/1`) gets its link from the portal; other providers play the stored
 * source as it is.
 */
class XtreamClient(
    private val providerDao: ProviderDao,
    private val crypto: CredentialCrypto,
    private val stalkerPortalApi: StalkerPortalApi,
    private val preferences: ParentalControlRepository,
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
        val provider = providerDao.getProviderById(providerId)
        val direct = directSource?.trim()?.takeIf { it.isNotEmpty() }
        if (provider != null && provider.type == ProviderType.STALKER_PORTAL && direct != null) {
            return stalkerStreamInfo(provider, direct, type, container_extension)
        }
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
            ?: if (kind == XtreamStreamKind.LIVE) liveExtension(provider, preferences.liveStreamFormatFlow.first()) else "mp4"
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

    /**
     * The portal command [cmd] as a stream, played by the strategy util3/PlaybackStrategyPicker picks for it
     * under the provider's portal profile, backend hint and cookie mode: a temporary link is made by the portal's
     * create_link, any other plays from the address it names (a command on the box itself (localhost) gets its
     * link from the portal unless the hints pick another strategy). The portal's HTTP proxy, when its advanced options
     * turn it on, goes with the stream (StalkerPlaybackInfo's proxyHost and proxyPort).
     */
    private suspend fun stalkerStreamInfo(provider: ProviderEntity, cmd: String, type: ContentType, containerExtension: String?): StreamInfo? {
        val variant = StalkerChannelEntry("", if (needsPortalLink(cmd)) StalkerLinkStrategy.LOCALHOST_CMD else StalkerLinkStrategy.DIRECT_URL, cmd, 0, null)
        val descriptor = StalkerPlaybackDescriptor(variant.strategy(), listOf(variant), StalkerPlaybackCapabilities(usesTempLinks = provider.stalkerUsesTemporaryLinks))
        val strategy = PlaybackStrategyPicker.pickPlaybackStrategy(descriptor, variant, provider.stalkerPortalProfile, null,
            provider.stalkerPlaybackBackendHint, provider.stalkerCookieMode)
        val url = if (strategy.isTemporaryLink(variant)) {
            val account = StalkerProfile.of(EntityMappers.toProvider(provider))
            val portalType = if (type == ContentType.LIVE) "itv" else "vod"
            withContext(Dispatchers.IO) {
                val token = stalkerPortalApi.handshake(account)
                stalkerPortalApi.getProfile(account, token)
                stalkerPortalApi.createLink(account, token, portalType, cmd)
            }
        } else {
            StalkerApi.playableUrl(cmd)
        } ?: return null
        val options = StalkerPortalParser.parseOptions(provider.stalkerAdvancedOptionsJson).takeIf { it.proxyEnabled }
        return StreamInfo(
            url = url,
            userAgent = provider.httpUserAgent.takeIf { it.isNotBlank() },
            streamType = StreamType.fromContainerExtension(containerExtension),
            containerExtension = containerExtension,
            proxyHost = options?.proxyHost.orEmpty(),
            proxyPort = options?.proxyPort ?: 0,
        )
    }

    /**
     * The live container: HLS or MPEG-TS when the user chose one, otherwise the one the account
     * allows (MPEG-TS unless only HLS or another format is listed).
     */
    private fun liveExtension(provider: ProviderEntity, mode: LiveStreamFormatMode): String {
        when (mode) {
            LiveStreamFormatMode.HLS -> return "m3u8"
            LiveStreamFormatMode.MPEG_TS -> return "ts"
            LiveStreamFormatMode.AUTO -> Unit
        }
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

    companion object {
        /** The list at [query] of [client]'s panel, each item handed to [callback] ([XtreamApi.fetchByQuery]). */
        suspend fun fetchByQuery(client: XtreamApi, query: String, callback: (Any?, Any?) -> Any?): Int = client.fetchByQuery(query, callback)
    }
}
