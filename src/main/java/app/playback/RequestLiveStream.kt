/*
 * Decides whether the engine should preload the given channel's stream. Blank URLs, providers in
 * the failed set, missing providers and, for two case numbers, providers allowing fewer than two
 * connections all clear the preload; otherwise the resolved stream info is preloaded.
 */
package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.StreamInfo
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.sync.ProviderGuideSwitchMaps
import kotlinx.coroutines.CoroutineScope

class RequestLiveStream(
    private val owner: PlayerViewModel,
    private val channel: Channel
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val protocolOrdinal: Int
        val providerOrNull: Provider? = owner.providerRepository.findProvider(channel.providerId)
        val streamUrl = channel.streamUrl
        val type: ProviderType? = if (providerOrNull != null) providerOrNull.type else null
        // Without a known provider the connection count defaults to 1.
        val maxConnections = if (providerOrNull != null) providerOrNull.maxConnections else 1
        val contains = owner.failedProviderIds.contains(channel.providerId)
        if (streamUrl.isBlank() || contains) {
            (owner.playerEngine() as Media3PlayerEngine).setPreloadStream(null)
            return
        }
        // With no provider the type is null, so the preload is cleared.
        if (type != null) {
            protocolOrdinal = ProviderGuideSwitchMaps.`$SwitchMap$app$brarevel$domain$model$ProviderType`[type.ordinal]
        } else {
            protocolOrdinal = -1
        }
        if (protocolOrdinal == -1) {
            (owner.playerEngine() as Media3PlayerEngine).setPreloadStream(null)
            return
        }
        when (protocolOrdinal) {
            // Cases 1 and 2 preload at any connection count.
            1, 2 -> {
            }
            // For example, a limit of 1 clears the preload while 2 or more goes on to resolve the
            // stream.
            3, 4 -> if (maxConnections < 2) {
                // These provider types need a spare connection to preload
                (owner.playerEngine() as Media3PlayerEngine).setPreloadStream(null)
                return
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // If the stream cannot be resolved, the previous preload is left untouched.
        val streamInfo: StreamInfo = owner.resolveStreamInfo(
            channel.streamUrl,
            channel.id,
            channel.providerId,
            ContentType.LIVE
        ) ?: return
        (owner.playerEngine() as Media3PlayerEngine).setPreloadStream(streamInfo)
    }
}
