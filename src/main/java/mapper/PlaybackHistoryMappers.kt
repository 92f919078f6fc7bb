package mapper

import app.brarevel.data.local.entity.PlaybackHistoryLiteEntity
import app.brarevel.domain.model.PlaybackHistory

/** A history row as lists read it (playback_history without its sync columns) to the domain entry. */
fun PlaybackHistoryLiteEntity.toPlaybackHistoryFromLite(): PlaybackHistory = PlaybackHistory(
    id = id,
    contentId = contentId,
    contentType = contentType,
    providerId = providerId,
    title = title,
    posterUrl = posterUrl,
    streamUrl = streamUrl,
    resumePositionMs = resumePositionMs,
    totalDurationMs = totalDurationMs,
    lastWatchedAt = lastWatchedAt,
    watchCount = watchCount,
    seriesId = seriesId,
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber,
)
