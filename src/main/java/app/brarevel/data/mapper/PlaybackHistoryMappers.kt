package app.brarevel.data.mapper

import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.domain.model.PlaybackHistory

/** A history entry as its playback_history row; the watched status keeps the table's default. */
fun PlaybackHistory.toPlaybackHistoryEntity(): PlaybackHistoryEntity = PlaybackHistoryEntity(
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

/** A playback_history row as its history entry (the watched status is not part of the entry). */
fun PlaybackHistoryEntity.toPlaybackHistory(): PlaybackHistory = PlaybackHistory(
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
