package app.guide

import app.brarevel.domain.model.Channel

/**
 * A combined guide category's listing from its channels (for all-channels, one list per category)
 * and the profile's channels with their favourite marks: each channel once, only the favourites
 * when [request] asks for them, with the favourites' ids.
 */
internal class GuideChannelSelectionFactory(
    private val request: GuideBaseRequest,
    completion: Any?,
    private val variant: Int,
) : suspend (List<*>, List<Channel>) -> GuideChannelSelection {
    override suspend fun invoke(categoryChannels: List<*>, channels: List<Channel>): GuideChannelSelection {
        val favoriteIds = channels.filter { it.isFavorite }.mapTo(LinkedHashSet()) { it.id }
        val listed = categoryChannels.flatMap { if (it is List<*>) it else listOf(it) }.filterIsInstance<Channel>().distinctBy { it.id }
        return GuideChannelSelection(if (request.favoritesOnly) listed.filter { it.id in favoriteIds } else listed, favoriteIds)
    }
}
