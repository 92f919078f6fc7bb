package app.guide

import app.brarevel.domain.model.Channel

/** The channels a guide category lists, in order, with the content ids of the provider's favourites. */
data class GuideChannelSelection(
    val channels: List<Channel>,
    val favoriteIds: Set<Long>,
)
