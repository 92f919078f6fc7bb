package app.brarevel.domain.model

import app.brarevel.util.ContentKeys

/** A watched item, with where playback stopped so it can resume. */
data class PlaybackHistory(
    val id: Long = 0L,
    val contentId: Long,
    val contentType: ContentType,
    val providerId: Long = 0L,
    val title: String = "",
    val posterUrl: String? = null,
    val streamUrl: String = "",
    val resumePositionMs: Long = 0L,
    val totalDurationMs: Long = 0L,
    val lastWatchedAt: Long = 0L,
    val watchCount: Int = 1,
    val seriesId: Long? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
) {
    /** Watched to at least 95 % of a known duration (the first commit's [ContentKeys.isNearlyFinished]). */
    val completed: Boolean
        get() = ContentKeys.isNearlyFinished(resumePositionMs, totalDurationMs)
    val isCompleted: Boolean get() = completed
    val progress: Long get() = resumePositionMs
    val mediaId: Long get() = contentId
}
