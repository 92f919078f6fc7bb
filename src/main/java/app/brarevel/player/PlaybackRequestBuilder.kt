package app.brarevel.player

import app.brarevel.domain.model.StreamInfo

/** Turns a resolved stream into the request the player gets, under the title and artwork the screen shows. */
class PlaybackRequestBuilder {
    fun build(
        info: StreamInfo,
        title: String,
        subtitle: String?,
        coverUrl: String?,
        liveTvAudienceEnabled: Boolean,
        watchProgress: Long,
    ): PlaybackRequest =
        if (info.url.isBlank()) FailedRequest(NoSuchElementException("No stream URL for $title"))
        else ReadyRequest(info.copy(title = title, posterUrl = coverUrl ?: info.posterUrl))
}
