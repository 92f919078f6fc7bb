/*
 * Bundles the stream, identity, source and optional archive or episode details that the player is
 * opened with into one Serializable value. Nullable fields cover items that lack those details.
 * withReturnRoute derives a request that differs only in where playback returns to.
 */
package app.brarevel.navigation

import java.io.Serializable

/**
 * Every field is a String, a boxed number or a Boolean, all of which are Serializable, so Java
 * serialization of a request succeeds; a field of a non-serializable type would break that.
 */
data class PlayerNavigationRequest(
    val streamUrl: String,
    val title: String,
    val channelId: String? = null,
    val internalId: Long,
    val categoryId: Long? = null,
    val providerId: Long?,
    val isVirtual: Boolean,
    val combinedProfileId: Long?,
    val combinedSourceFilterProviderId: Long?,
    val contentType: String,
    val artworkUrl: String? = null,
    val archiveStartMs: Long?,
    val archiveEndMs: Long?,
    val archiveTitle: String?,
    val returnRoute: String?,
    val seriesId: Long? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val episodeId: Long?
) : Serializable {
    companion object {
        /**
         * Rebuilds the request field by field and replaces only returnRoute, which gives the same
         * result as copy(returnRoute = returnRoute). A new constructor field must be added here.
         * Otherwise it either fails to compile or silently falls back to its default.
         */
        fun withReturnRoute(
            request: PlayerNavigationRequest,
            returnRoute: String?
        ): PlayerNavigationRequest = PlayerNavigationRequest(
            streamUrl = request.streamUrl,
            title = request.title,
            channelId = request.channelId,
            internalId = request.internalId,
            categoryId = request.categoryId,
            providerId = request.providerId,
            isVirtual = request.isVirtual,
            combinedProfileId = request.combinedProfileId,
            combinedSourceFilterProviderId = request.combinedSourceFilterProviderId,
            contentType = request.contentType,
            artworkUrl = request.artworkUrl,
            archiveStartMs = request.archiveStartMs,
            archiveEndMs = request.archiveEndMs,
            archiveTitle = request.archiveTitle,
            returnRoute = returnRoute,
            seriesId = request.seriesId,
            seasonNumber = request.seasonNumber,
            episodeNumber = request.episodeNumber,
            episodeId = request.episodeId
        )

    }
}
