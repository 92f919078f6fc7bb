package player

import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.navigation.PlayerNavigationRequest
import app.brarevel.navigation.PlayerNavigationRequestFactory

/**
 * Player request that resumes a history entry: its stream, title and content id under its
 * provider, with the series, season and episode numbers an episode needs to find its place. The
 * caller sets the return route.
 */
fun PlaybackHistory.toPlayerRoute(): PlayerNavigationRequest =
    PlayerNavigationRequestFactory.createRequest(
        streamUrl = streamUrl,
        title = title,
        internalId = contentId,
        providerId = providerId,
        contentType = contentType.name,
        seriesId = seriesId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
    )
