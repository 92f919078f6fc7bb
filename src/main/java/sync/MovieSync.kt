package sync

import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import kotlinx.coroutines.flow.first

/**
 * The player's lookup of a title's saved place: the history entry of a movie or episode on its
 * provider. An episode saved under another id is found by its series, season and episode number.
 */
class MovieSync(
    private val playbackHistoryRepository: PlaybackHistoryRepository,
) {
    suspend fun getHistory(
        contentId: Long,
        contentType: ContentType,
        providerId: Long,
        seriesId: Long?,
        seasonNumber: Int?,
        episodeNumber: Int?,
    ): PlaybackHistory? {
        val history = runCatching {
            playbackHistoryRepository.recentHistoryForProvider(HISTORY_LOOKUP_LIMIT, providerId).first()
        }.getOrNull() ?: return null
        return history.firstOrNull { it.contentId == contentId && it.contentType == contentType }
            ?: if (contentType == ContentType.SERIES_EPISODE && seriesId != null && seasonNumber != null && episodeNumber != null) {
                history.firstOrNull {
                    it.contentType == ContentType.SERIES_EPISODE && it.seriesId == seriesId &&
                        it.seasonNumber == seasonNumber && it.episodeNumber == episodeNumber
                }
            } else null
    }

    companion object {
        const val HISTORY_LOOKUP_LIMIT = 500
    }
}
