package app.brarevel.sync

import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.data.mapper.toPlaybackHistoryEntity
import app.brarevel.domain.model.PlaybackHistory

/**
 * Upserts a playback history entry, then refreshes the stored state for
 * the same content and provider.
 */
internal class PlaybackHistorySaver(
    private val caseIndex: Int,
    private val repository: ChannelDetailRepository,
    private val history: PlaybackHistory
) {
    /**
     * The content, type and provider passed to the refresh come from the same history that was
     * saved.
     */
    suspend fun save() {
        val entity: PlaybackHistoryEntity = history.toPlaybackHistoryEntity()

        // The upsert has to finish before the refresh, so the refreshed state already includes
        // this entry.
        repository.playbackHistoryDao.upsert(entity)
        repository.refreshAfterSave(
            contentId = history.contentId,
            contentType = history.contentType,
            providerId = history.providerId
        )
    }
}
