/*
 * Builds PlayerNavigationRequest values. createLiveRequest maps a Channel onto the general
 * createRequest, which passes every argument unchanged into the constructor. createRequest
 * supplies defaults for fields the constructor leaves required, so callers name only the fields
 * that apply.
 */
package app.brarevel.navigation

import app.brarevel.domain.model.Channel

object PlayerNavigationRequestFactory {
    /**
     * Takes the stream url, name, epgChannelId and id from the channel, fixes contentType to
     * "LIVE", and leaves every artwork, archive and episode field null.
     */
    fun createLiveRequest(
        channel: Channel,
        categoryId: Long?,
        providerId: Long?,
        isVirtual: Boolean,
        combinedProfileId: Long? = null,
        combinedSourceFilterProviderId: Long? = null,
        returnRoute: String?
    ): PlayerNavigationRequest {
        return createRequest(
            streamUrl = channel.streamUrl,
            title = channel.name,
            channelId = channel.epgChannelId,
            internalId = channel.id,
            categoryId = categoryId ?: -1_000_000L,
            providerId = providerId,
            isVirtual = isVirtual,
            combinedProfileId = combinedProfileId,
            combinedSourceFilterProviderId = combinedSourceFilterProviderId,
            contentType = "LIVE",
            artworkUrl = null,
            archiveStartMs = null,
            archiveEndMs = null,
            archiveTitle = null,
            returnRoute = returnRoute,
            seriesId = null,
            seasonNumber = null,
            episodeNumber = null,
            episodeId = null
        )
    }

    /**
     * Unlike the constructor, this gives isVirtual a default of false and gives the archive
     * fields, returnRoute and episodeId a default of null. Only streamUrl, title, internalId,
     * providerId and contentType must be passed.
     */
    fun createRequest(
        streamUrl: String,
        title: String,
        channelId: String? = null,
        internalId: Long,
        categoryId: Long? = null,
        providerId: Long?,
        isVirtual: Boolean = false,
        combinedProfileId: Long? = null,
        combinedSourceFilterProviderId: Long? = null,
        contentType: String,
        artworkUrl: String? = null,
        archiveStartMs: Long? = null,
        archiveEndMs: Long? = null,
        archiveTitle: String? = null,
        returnRoute: String? = null,
        seriesId: Long? = null,
        seasonNumber: Int? = null,
        episodeNumber: Int? = null,
        episodeId: Long? = null
    ): PlayerNavigationRequest {
        return PlayerNavigationRequest(
            streamUrl = streamUrl,
            title = title,
            channelId = channelId,
            internalId = internalId,
            categoryId = categoryId,
            providerId = providerId,
            isVirtual = isVirtual,
            combinedProfileId = combinedProfileId,
            combinedSourceFilterProviderId = combinedSourceFilterProviderId,
            contentType = contentType,
            artworkUrl = artworkUrl,
            archiveStartMs = archiveStartMs,
            archiveEndMs = archiveEndMs,
            archiveTitle = archiveTitle,
            returnRoute = returnRoute,
            seriesId = seriesId,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            episodeId = episodeId
        )
    }
}
